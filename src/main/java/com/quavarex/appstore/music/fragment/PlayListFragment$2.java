package com.quavarex.appstore.music.fragment;

import androidx.fragment.app.Fragment;

/** The playlist page behind a grid of playlists: a playlist's click reaches the page through it. */
public final class PlayListFragment$2 {
    public final Fragment owner;

    public PlayListFragment$2(Fragment owner) {
        this.owner = owner;
    }
}
