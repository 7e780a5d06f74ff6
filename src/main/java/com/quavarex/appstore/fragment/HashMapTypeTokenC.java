package com.quavarex.appstore.fragment;

import java.util.HashMap;

import typeref.TypeRef;

public final class HashMapTypeTokenC extends TypeRef<HashMap<String, Object>> {}
