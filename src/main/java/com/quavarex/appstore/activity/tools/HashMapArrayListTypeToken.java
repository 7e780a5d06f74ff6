package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;
import java.util.HashMap;

import wrapper.ObjectMapTypeWrapper;

//解析数组
public final class HashMapArrayListTypeToken extends ObjectMapTypeWrapper<ArrayList<HashMap<String, Object>>> {
}
