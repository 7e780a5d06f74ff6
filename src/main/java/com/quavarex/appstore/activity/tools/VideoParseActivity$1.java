package com.quavarex.appstore.activity.tools;

import parser.VideoParser;

/** The answer of a video parse started by {@link VideoParseActivity}; its buttons' listeners reach the screen through it. */
public abstract class VideoParseActivity$1 implements VideoParser.VideoParseActivityListener {

    public final VideoParseActivity this$0;

    public VideoParseActivity$1(VideoParseActivity activity) {
        this.this$0 = activity;
    }
}
