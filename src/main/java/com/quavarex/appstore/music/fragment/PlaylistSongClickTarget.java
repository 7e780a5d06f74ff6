package com.quavarex.appstore.music.fragment;

/** The list fragment behind the answer of a playlist's songs: its rows' clicks reach the fragment through it. */
public final class PlaylistSongClickTarget {
    public final MusicListFragment fragment;

    public PlaylistSongClickTarget(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
