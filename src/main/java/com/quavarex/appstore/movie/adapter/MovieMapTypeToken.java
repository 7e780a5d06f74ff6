/*
 * Captures the generic type of one string-keyed map for JSON parsing.
 */
package com.quavarex.appstore.movie.adapter;

import java.util.HashMap;

import reflect.TypeToken;

public final class MovieMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
