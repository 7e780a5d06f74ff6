package com.quavarex.appstore.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

/**
 * 泛型类型标记：{@code ArrayList<HashMap<String, Object>>}。
 */
public final class MapListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
