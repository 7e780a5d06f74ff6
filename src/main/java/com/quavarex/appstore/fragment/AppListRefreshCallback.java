package com.quavarex.appstore.fragment;

import callback.HttpCallback;

/** Hands the response of the request started in AppListFragment$5 back to the fragment. */
public final class AppListRefreshCallback extends HttpCallback {
  public final AppListFragment$5 owner;

  public AppListRefreshCallback(AppListFragment$5 owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess(int code, Object response) {
    String successData = (String) response;
    AppListFragment.onRefreshResponse(owner.this$0, successData);
  }

  @Override
  public final void onFailure(Exception e) {
    e.printStackTrace();
    owner.val$binding.srl.finishLoadMore(false);
  }
}
