package com.quavarex.appstore.activity.tools;

/** The short-video screen as the workers and buttons started by a GET parse answer reach it. */
public final class ShortVideoGetResult {

    public final ShortVideoActivity activity;

    public ShortVideoGetResult(ShortVideoActivity activity) {
        this.activity = activity;
    }
}
