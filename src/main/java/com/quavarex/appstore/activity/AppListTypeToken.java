package com.quavarex.appstore.activity;

import com.quavarex.appstore.bean.AppListBean;

import java.util.ArrayList;

import reflect.TypeToken;

/**
 * 泛型类型标记：{@code ArrayList<AppListBean>}。
 */
public final class AppListTypeToken extends TypeToken<ArrayList<AppListBean>> {
}
