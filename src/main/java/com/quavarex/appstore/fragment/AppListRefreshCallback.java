package com.quavarex.appstore.fragment;

import callback.HttpCallback;

/** Hands the response of the request started in AppListRefreshOwner back to the fragment. */
public final class AppListRefreshCallback extends HttpCallback {
  public final AppListRefreshOwner owner;

  public AppListRefreshCallback(AppListRefreshOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess(int code, Object response) {
    String successData = (String) response;
    AppListFragment.onRefreshResponse(owner.fragment, successData);
  }

  @Override
  public final void onFailure(Exception e) {
    e.printStackTrace();
    owner.binding.srl.finishLoadMore(false);
  }
}
