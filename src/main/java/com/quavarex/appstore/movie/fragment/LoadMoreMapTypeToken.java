/*
 * Fixes the type as a String-to-Object map, used to parse a load-more response.
 */
package com.quavarex.appstore.movie.fragment;

import java.util.HashMap;

public final class LoadMoreMapTypeToken extends reflect.TypeToken<HashMap<String, Object>> {
}
