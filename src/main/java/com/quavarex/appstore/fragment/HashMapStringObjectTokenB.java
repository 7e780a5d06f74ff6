package com.quavarex.appstore.fragment;

import java.util.HashMap;

/**
 * Type token for HashMap&lt;String, Object&gt;.
 */
public final class HashMapStringObjectTokenB extends reflect.TypeToken<HashMap<String, Object>> {
}
