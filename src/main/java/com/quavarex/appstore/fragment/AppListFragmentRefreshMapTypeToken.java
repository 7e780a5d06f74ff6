package com.quavarex.appstore.fragment;

import java.util.HashMap;

import reflect.TypeToken;

/** @noinspection AlibabaClassNamingShouldBeCamel*/
public final class AppListFragmentRefreshMapTypeToken extends TypeToken<HashMap<String, Object>> {}
