package com.quavarex.appstore.activity.tools;

/** The short-video screen as the workers and buttons started by a form-POST parse answer reach it. */
public final class ShortVideoFormResult {

    public final ShortVideoActivity activity;

    public ShortVideoFormResult(ShortVideoActivity activity) {
        this.activity = activity;
    }
}
