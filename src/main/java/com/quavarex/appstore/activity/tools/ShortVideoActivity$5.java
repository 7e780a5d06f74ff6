package com.quavarex.appstore.activity.tools;

import callback.HttpCallback;

/** The answer of a short-video JSON-POST parse; the follow-up request's {@link ShortVideoCallback} reaches the screen through it. */
public class ShortVideoActivity$5 extends HttpCallback {

    public final ShortVideoActivity this$0;

    public ShortVideoActivity$5(ShortVideoActivity activity) {
        this.this$0 = activity;
    }
}
