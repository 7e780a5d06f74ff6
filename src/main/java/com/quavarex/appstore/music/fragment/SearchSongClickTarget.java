package com.quavarex.appstore.music.fragment;

/** The list fragment behind the answer of a song search: its rows' clicks reach the fragment through it. */
public final class SearchSongClickTarget {
    public final MusicListFragment fragment;

    public SearchSongClickTarget(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
