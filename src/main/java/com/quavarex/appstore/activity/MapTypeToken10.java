package com.quavarex.appstore.activity;

import java.util.HashMap;

import reflect.TypeHolder;

public final class MapTypeToken10
        extends TypeHolder<HashMap<String, Object>> {
}
