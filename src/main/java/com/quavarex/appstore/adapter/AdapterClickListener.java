/*
 * Routes a view click to a static handler picked by kind, passing along the adapter, data and
 * position fixed at construction. The handler, not this class, does the work.
 */
package com.quavarex.appstore.adapter;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Item click listener that forwards to the adapter selected by {@code kind}.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseAdapter adapter;
    public final Object data;
    public final int position;

    public AdapterClickListener(BaseAdapter adapter, Object data, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 casts to AppListAdapter2 and a list, and any other kind casts to
        // MusicNeteaseAdapter and a map, so the arguments must match kind or the click throws
        // ClassCastException.
        switch (kind) {
            case 0: AppListAdapter2.onItemClick((AppListAdapter2) adapter, (ArrayList) data, position, v); break;
            default: MusicNeteaseAdapter.onMoreClick(position, v, (MusicNeteaseAdapter) adapter, (HashMap) data); break;
        }
    }
}
