package com.quavarex.appstore.activity.tools;

/** The short-video screen as the workers and buttons started by a GET parse answer reach it. */
public final class ShortVideoActivity$2 {

    public final ShortVideoActivity this$0;

    public ShortVideoActivity$2(ShortVideoActivity activity) {
        this.this$0 = activity;
    }
}
