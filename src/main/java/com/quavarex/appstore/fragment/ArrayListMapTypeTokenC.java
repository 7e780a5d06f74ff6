package com.quavarex.appstore.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import typeref.TypeRef;

public final class ArrayListMapTypeTokenC extends TypeRef<ArrayList<HashMap<String, Object>>> {}
