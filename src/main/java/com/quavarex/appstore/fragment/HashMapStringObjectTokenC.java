package com.quavarex.appstore.fragment;

import java.util.HashMap;

public final class HashMapStringObjectTokenC extends reflect.GenericTypeToken<HashMap<String, Object>> {
}
