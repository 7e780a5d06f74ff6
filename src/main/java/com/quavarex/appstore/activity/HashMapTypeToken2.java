package com.quavarex.appstore.activity;

import java.util.HashMap;

import typetokens.TypeToken;

public final class HashMapTypeToken2 extends TypeToken<HashMap<String, Object>> {
}
