package com.quavarex.appstore.activity.tools;

/** The short-video screen as the worker and {@link ShortVideoCallback} started by a JSON-POST parse answer reach it. */
public final class ShortVideoJsonResult {

    public final ShortVideoActivity activity;

    public ShortVideoJsonResult(ShortVideoActivity activity) {
        this.activity = activity;
    }
}
