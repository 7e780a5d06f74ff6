package com.quavarex.appstore.music.fragment;

/** The list fragment behind the answer of a song search: its rows' clicks reach the fragment through it. */
public final class MusicListFragment$4 {
    public final MusicListFragment this$0;

    public MusicListFragment$4(MusicListFragment this$0) {
        this.this$0 = this$0;
    }
}
