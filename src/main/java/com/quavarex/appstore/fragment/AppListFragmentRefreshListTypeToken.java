package com.quavarex.appstore.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeToken;

/** @noinspection AlibabaClassNamingShouldBeCamel*/
public final class AppListFragmentRefreshListTypeToken extends TypeToken<ArrayList<HashMap<String, Object>>> {}
