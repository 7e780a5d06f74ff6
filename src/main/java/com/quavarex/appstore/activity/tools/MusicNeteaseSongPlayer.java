package com.quavarex.appstore.activity.tools;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;

import java.util.HashMap;

import keys.MusicKeys;

/** Plays a song in the bottom play bar: a row of the list, or the song its "more" answer names. */
public final class MusicNeteaseSongPlayer implements BaseAdapter.OnItemClickListener {
    public final MusicNeteaseActivity activity;

    public MusicNeteaseSongPlayer(MusicNeteaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        play(String.valueOf(((HashMap) data).get(MusicKeys.decode("", ""))));
    }

    public void play(String url) {
        activity.play(url, new MusicNeteasePreparedListener(this), new MusicNeteaseCompletionListener(0, this));
    }
}
