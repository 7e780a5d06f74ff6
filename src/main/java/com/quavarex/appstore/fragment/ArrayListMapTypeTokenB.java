package com.quavarex.appstore.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import typeref.TypeRef;

public final class ArrayListMapTypeTokenB extends TypeRef<ArrayList<HashMap<String, Object>>> {}
