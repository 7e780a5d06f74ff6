/*
 * Subclass that pins TypeToken's argument to ArrayList<HashMap<String, Object>>.
 */
package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class MapListTypeToken2 extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
