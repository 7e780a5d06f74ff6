package com.quavarex.appstore.activity.tools;

/** The video-parse screen as the buttons of a parse answer reach it. */
public final class VideoParseActivity$1 {

    public final VideoParseActivity this$0;

    public VideoParseActivity$1(VideoParseActivity activity) {
        this.this$0 = activity;
    }
}
