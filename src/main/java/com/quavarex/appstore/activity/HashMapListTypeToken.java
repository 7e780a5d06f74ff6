/*
 * Fixes ArrayList<HashMap<String, Object>> as this TypeToken's type argument through subclassing.
 */
package com.quavarex.appstore.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
