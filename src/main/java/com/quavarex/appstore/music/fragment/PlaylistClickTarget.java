package com.quavarex.appstore.music.fragment;

import androidx.fragment.app.Fragment;

/** The playlist page behind a grid of playlists: a playlist's click reaches the page through it. */
public final class PlaylistClickTarget {
    public final Fragment fragment;

    public PlaylistClickTarget(Fragment fragment) {
        this.fragment = fragment;
    }
}
