/*
 * Type token that keeps the generic type HashMap<String, Object> available through reflection.
 */
package com.quavarex.appstore.fragment;

import java.util.HashMap;

public final class HashMapStringObjectTokenC extends reflect.TypeToken<HashMap<String, Object>> {
}
