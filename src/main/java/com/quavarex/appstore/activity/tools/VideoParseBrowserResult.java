package com.quavarex.appstore.activity.tools;

/** The site browser as the buttons of a parse answer's dialog reach it. */
public final class VideoParseBrowserResult {

    public final VideoParseBrowserActivity activity;

    public VideoParseBrowserResult(VideoParseBrowserActivity activity) {
        this.activity = activity;
    }
}
