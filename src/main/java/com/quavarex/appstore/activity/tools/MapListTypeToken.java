/*
 * Fixes TypeToken's argument to ArrayList<HashMap<String, Object>> through the superclass.
 */
package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
