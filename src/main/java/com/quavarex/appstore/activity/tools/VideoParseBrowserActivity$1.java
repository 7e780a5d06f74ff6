package com.quavarex.appstore.activity.tools;

import parser.VideoParser;

/** The answer of a parse of the page shown in {@link VideoParseBrowserActivity}; its dialog's listeners reach the screen through it. */
public abstract class VideoParseBrowserActivity$1 implements VideoParser.VideoParseActivityListener {

    public final VideoParseBrowserActivity this$0;

    public VideoParseBrowserActivity$1(VideoParseBrowserActivity activity) {
        this.this$0 = activity;
    }
}
