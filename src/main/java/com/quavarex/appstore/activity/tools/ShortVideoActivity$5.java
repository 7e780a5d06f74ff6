package com.quavarex.appstore.activity.tools;

/** The short-video screen as the worker and {@link ShortVideoCallback} started by a JSON-POST parse answer reach it. */
public final class ShortVideoActivity$5 {

    public final ShortVideoActivity this$0;

    public ShortVideoActivity$5(ShortVideoActivity activity) {
        this.this$0 = activity;
    }
}
