package com.quavarex.appstore.activity.tools;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;

import java.util.HashMap;

import keys.MusicKeys;

/** Plays a song in the bottom play bar: a row of the list, or a link picked from its "more" answer. */
public final class MusicQqSongPlayer implements BaseAdapter.OnItemClickListener {
    public final MusicQqActivity activity;

    public MusicQqSongPlayer(MusicQqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        play(String.valueOf(((HashMap) data).get(MusicKeys.decode("", ""))));
    }

    public void play(String url) {
        activity.play(url, new MusicPreparedListener(this), new MusicQqCompletionListener(this));
    }
}
