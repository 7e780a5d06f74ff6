package com.quavarex.appstore.music.fragment;

/** The list fragment behind the answer of a playlist's songs: its rows' clicks reach the fragment through it. */
public final class MusicListFragment$1 {
    public final MusicListFragment owner;

    public MusicListFragment$1(MusicListFragment owner) {
        this.owner = owner;
    }
}
