/*
 * Fixes the type as a list of String-to-Object maps for JSON parsing.
 */
package com.quavarex.appstore.movie.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ResultListTypeToken extends reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
