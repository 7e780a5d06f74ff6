/*
 * Subclass that fixes HashMap<String, Object> as its TypeToken type argument.
 */
package com.quavarex.appstore.activity;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeToken22 extends TypeToken<HashMap<String, Object>> {
}
