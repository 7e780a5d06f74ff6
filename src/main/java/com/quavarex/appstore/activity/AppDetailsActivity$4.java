package com.quavarex.appstore.activity;

import callback.HttpCallback;

/** The answer of a cloud-disk app's detail page; the task that fills the screen reaches it through this. */
public class AppDetailsActivity$4 extends HttpCallback {

    public final AppDetailsActivity this$0;

    public AppDetailsActivity$4(AppDetailsActivity activity) {
        this.this$0 = activity;
    }
}
