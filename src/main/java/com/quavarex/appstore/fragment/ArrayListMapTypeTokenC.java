/*
 * Keeps ArrayList<HashMap<String, Object>> readable at runtime via this subclass's generic
 * superclass.
 */
package com.quavarex.appstore.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class ArrayListMapTypeTokenC extends TypeToken<ArrayList<HashMap<String, Object>>> {}
