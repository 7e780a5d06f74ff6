package com.quavarex.appstore.activity.tools;

import java.util.ArrayList;

import reflect.TypeToken;

//解析数组
public final class StringArrayListTypeTokenAlt extends TypeToken<ArrayList<String>> {}
