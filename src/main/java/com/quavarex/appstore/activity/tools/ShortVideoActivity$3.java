package com.quavarex.appstore.activity.tools;

/** The short-video screen as the workers and buttons started by a form-POST parse answer reach it. */
public final class ShortVideoActivity$3 {

    public final ShortVideoActivity this$0;

    public ShortVideoActivity$3(ShortVideoActivity activity) {
        this.this$0 = activity;
    }
}
