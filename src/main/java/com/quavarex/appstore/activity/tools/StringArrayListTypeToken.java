package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;

import types.TypeHolder;

//解析数组
public final class StringArrayListTypeToken extends TypeHolder<ArrayList<String>> {
}
