package com.quavarex.appstore.music.fragment;

/** The list fragment behind the answer of a chart's songs: its rows' clicks reach the fragment through it. */
public final class ChartSongClickTarget {
    public final MusicListFragment fragment;

    public ChartSongClickTarget(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
