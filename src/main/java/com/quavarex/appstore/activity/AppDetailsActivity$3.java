package com.quavarex.appstore.activity;

import callback.HttpCallback;

/** The answer of the detail page read again for the recommended apps; their list reaches the screen through this. */
public class AppDetailsActivity$3 extends HttpCallback {

    public final AppDetailsActivity this$0;

    public AppDetailsActivity$3(AppDetailsActivity activity) {
        this.this$0 = activity;
    }
}
