/*
 * Fixes HashMap<String, Object> as this TypeToken's type argument through subclassing.
 */
package com.quavarex.appstore.activity;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeToken2 extends TypeToken<HashMap<String, Object>> {
}
