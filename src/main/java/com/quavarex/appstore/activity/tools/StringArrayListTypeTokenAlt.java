package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;

import types.TypeHolder;

//解析数组
public final class StringArrayListTypeTokenAlt extends TypeHolder<ArrayList<String>> {}
