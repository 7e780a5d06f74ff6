/*
 * Captures the generic type HashMap<String, Object> so a JSON parser can build a string-keyed map.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import reflect.TypeToken;

public final class StringObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {}
