/*
 * Captures the generic list-of-maps type so JSON parsing keeps the element type.
 */
package com.quavarex.appstore.movie.adapter;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class MovieListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
