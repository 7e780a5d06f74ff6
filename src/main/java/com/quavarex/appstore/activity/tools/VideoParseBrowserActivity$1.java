package com.quavarex.appstore.activity.tools;

/** The site browser as the buttons of a parse answer's dialog reach it. */
public final class VideoParseBrowserActivity$1 {

    public final VideoParseBrowserActivity this$0;

    public VideoParseBrowserActivity$1(VideoParseBrowserActivity activity) {
        this.this$0 = activity;
    }
}
