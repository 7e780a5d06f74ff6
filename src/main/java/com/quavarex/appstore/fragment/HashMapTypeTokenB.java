package com.quavarex.appstore.fragment;

import java.util.HashMap;

import typeref.TypeRef;

public final class HashMapTypeTokenB extends TypeRef<HashMap<String, Object>> {}
