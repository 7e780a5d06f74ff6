package com.quavarex.appstore.activity;

import callback.HttpCallback;

/** The answer of a server app's recommended apps; their list and its clicks reach the screen through this. */
public class AppDetailsActivity2$3 extends HttpCallback {

    public final AppDetailsActivity2 this$0;

    public AppDetailsActivity2$3(AppDetailsActivity2 activity) {
        this.this$0 = activity;
    }
}
