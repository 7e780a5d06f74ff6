/*
 * Plays a tapped row's song through the screen's play bar, creating fresh prepared and completion
 * listeners on each call.
 */
package com.quavarex.appstore.activity.tools;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;

import java.util.HashMap;

import keys.MusicKeys;

/** Plays a song in the bottom play bar: a row of the list. */
public final class MusicKgSongPlayer implements BaseAdapter.OnItemClickListener {
    public final MusicKgActivity activity;

    public MusicKgSongPlayer(MusicKgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // A row without that key yields the string "null", since String.valueOf turns a null
        // Object into it.
        play(String.valueOf(((HashMap) data).get(MusicKeys.decode("", ""))));
    }

    public void play(String url) {
        activity.play(url, new KgPreparedListener(this), new MusicKgCompletionListener(this));
    }
}
