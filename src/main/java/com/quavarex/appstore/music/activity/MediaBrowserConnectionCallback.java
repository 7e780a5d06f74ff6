/*
 * Once the screen's media browser reaches MediaService, hands the saved song items to the shared
 * queue and builds the session controller.
 */
package com.quavarex.appstore.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import app.music.playback.MusicPlaybackHolder;

public final class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    public final MusicActivity activity;

    public MediaBrowserConnectionCallback(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnected() {
        // The queue is set before the controller exists, so MediaService plays and lists this
        // screen's items from the first play request on.
        MusicPlaybackHolder.getInstance().queue = MusicActivity.mediaItemList;
        activity.connectController();
    }
}
