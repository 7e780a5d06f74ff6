/*
 * Fixes the type as a String-to-Object map, used to parse a refresh response.
 */
package com.quavarex.appstore.movie.fragment;

import java.util.HashMap;

public final class RefreshMapTypeToken extends reflect.TypeToken<HashMap<String, Object>> {
}
