package com.quavarex.appstore.fragment;

import java.util.Map;

/**
 * Type token for Map&lt;String, Object&gt;.
 */
public final class MapStringObjectToken extends reflect.TypeToken<Map<String, Object>> {
}
