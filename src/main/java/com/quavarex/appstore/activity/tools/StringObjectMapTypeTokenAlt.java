package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import types.TypeHolder;

public final class StringObjectMapTypeTokenAlt extends TypeHolder<HashMap<String, Object>> {
}
