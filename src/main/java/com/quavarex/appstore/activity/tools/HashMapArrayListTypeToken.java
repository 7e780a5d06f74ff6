package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

//解析数组
public final class HashMapArrayListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {
}
