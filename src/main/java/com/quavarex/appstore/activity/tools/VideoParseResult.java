package com.quavarex.appstore.activity.tools;

/** The video-parse screen as the buttons of a parse answer reach it. */
public final class VideoParseResult {

    public final VideoParseActivity activity;

    public VideoParseResult(VideoParseActivity activity) {
        this.activity = activity;
    }
}
