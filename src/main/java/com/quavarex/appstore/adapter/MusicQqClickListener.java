/*
 * Holds an adapter, an item map and a position so that a click can be passed, with the clicked
 * view, to MusicQqAdapter's static more-click handler.
 */
package com.quavarex.appstore.adapter;

import android.view.View;

import java.util.HashMap;

public final class MusicQqClickListener implements View.OnClickListener {
    public final MusicQqAdapter adapter;
    public final HashMap map;
    public final int position;

    public MusicQqClickListener(MusicQqAdapter adapter, HashMap map, int position) {
        this.adapter = adapter;
        this.map = map;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MusicQqAdapter.onMoreClick(position, v, adapter, map);
    }
}
