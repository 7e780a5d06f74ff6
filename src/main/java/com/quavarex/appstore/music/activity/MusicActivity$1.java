package com.quavarex.appstore.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import app.music.playback.MusicPlaybackHolder;

public final class MusicActivity$1 extends MediaBrowserCompat.ConnectionCallback {
    public final MusicActivity this$0;

    public MusicActivity$1(MusicActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onConnected() {
        MusicPlaybackHolder.getInstance().queue = MusicActivity.mediaItemList;
        this$0.connectController();
    }
}
