/*
 * Fixes HashMap<String, Object> as the type argument of this TypeToken subclass.
 */
package com.quavarex.appstore.activity;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeToken3 extends TypeToken<HashMap<String, Object>> {
}
