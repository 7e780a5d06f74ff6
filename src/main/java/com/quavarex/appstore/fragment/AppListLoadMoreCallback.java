package com.quavarex.appstore.fragment;

import callback.HttpCallback;

/** Hands the response of the request started in AppListLoadMoreOwner back to the fragment. */
public final class AppListLoadMoreCallback extends HttpCallback {
  public final AppListLoadMoreOwner owner;

  public AppListLoadMoreCallback(AppListLoadMoreOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess(int code, Object response) {
    String successData = (String) response;
    AppListFragment.onLoadMoreResponse(owner.fragment, successData);
  }

  @Override
  public final void onFailure(Exception e) {
    owner.binding.srl.finishLoadMore(false);
  }
}
