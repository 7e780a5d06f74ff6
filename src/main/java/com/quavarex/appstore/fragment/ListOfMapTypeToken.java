/*
 * Captures List<Map<String, Object>>, using interface types rather than the concrete ArrayList and
 * HashMap.
 */
package com.quavarex.appstore.fragment;

import java.util.List;
import java.util.Map;

import reflect.TypeToken;

public final class ListOfMapTypeToken extends TypeToken<List<Map<String, Object>>> {}
