package com.quavarex.appstore.fragment;

import java.util.List;
import java.util.Map;

import typeref.TypeRef;

public final class ListOfMapTypeToken extends TypeRef<List<Map<String, Object>>> {}
