package com.quavarex.appstore.activity.tools;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;

import java.util.HashMap;

import keys.MusicKeys;

/** Plays a song in the bottom play bar: a row of the list, or the song its "more" answer names. */
public final class MusicNeteaseActivity$1 implements BaseAdapter.OnItemClickListener {
    public final MusicNeteaseActivity this$0;

    public MusicNeteaseActivity$1(MusicNeteaseActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        play(String.valueOf(((HashMap) data).get(MusicKeys.decode("", ""))));
    }

    public void play(String url) {
        this$0.play(url, new MusicNeteasePreparedListener(this), new MusicNeteaseCompletionListener(0, this));
    }
}
