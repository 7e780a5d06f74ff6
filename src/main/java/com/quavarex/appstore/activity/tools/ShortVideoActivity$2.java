package com.quavarex.appstore.activity.tools;

import callback.HttpCallback;

/** The answer of a short-video GET parse; the workers and buttons it starts reach the screen through it. */
public class ShortVideoActivity$2 extends HttpCallback {

    public final ShortVideoActivity this$0;

    public ShortVideoActivity$2(ShortVideoActivity activity) {
        this.this$0 = activity;
    }
}
