package com.quavarex.appstore.activity;

import java.util.HashMap;

import reflect.TypeToken;

/**
 * 泛型类型标记：{@code HashMap<String, Object>}。
 */
public final class MapTypeToken9 extends TypeToken<HashMap<String, Object>> {
}
