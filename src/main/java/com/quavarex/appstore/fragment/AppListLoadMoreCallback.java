package com.quavarex.appstore.fragment;

import callback.HttpCallback;

/** Hands the response of the request started in AppListFragment$1 back to the fragment. */
public final class AppListLoadMoreCallback extends HttpCallback {
  public final AppListFragment$1 owner;

  public AppListLoadMoreCallback(AppListFragment$1 owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess(int code, Object response) {
    String successData = (String) response;
    AppListFragment.onLoadMoreResponse(owner.this$0, successData);
  }

  @Override
  public final void onFailure(Exception e) {
    owner.val$binding.srl.finishLoadMore(false);
  }
}
