package com.quavarex.appstore.music.fragment;

/** The list fragment behind the answer of a chart's songs: its rows' clicks reach the fragment through it. */
public final class MusicListFragment$3 {
    public final MusicListFragment this$0;

    public MusicListFragment$3(MusicListFragment this$0) {
        this.this$0 = this$0;
    }
}
