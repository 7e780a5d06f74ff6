/*
 * Ties ArrayList<HashMap<String, Object>> to a TypeToken subclass; VipActivity passes its type
 * field to JsonUtils.fromJson to read a JSON list of maps.
 */
package com.quavarex.appstore.activity;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

public final class ArrayListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
    // 这个类的作用是用于表示 ArrayList<HashMap<String, Object>> 的类型信息
}
