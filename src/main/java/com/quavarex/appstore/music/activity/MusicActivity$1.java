package com.quavarex.appstore.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import playback.MusicPlaybackHolder;

public final class MusicActivity$1 extends MediaBrowserCompat.ConnectionCallback {
    @Override
    public final void ﻝبـق() {
        MusicPlaybackHolder.getInstance().mediaItems = MusicActivity.mediaItemList;
    }
}
