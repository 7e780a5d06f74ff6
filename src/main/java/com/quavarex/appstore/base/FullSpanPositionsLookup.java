/*
 * Grid span lookup: each listed position takes the whole row, and every other position takes one
 * span.
 */
package com.quavarex.appstore.base;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Items at the given positions span the full row.
 */
public final class FullSpanPositionsLookup extends GridLayoutManager.SpanSizeLookup {
    public final int[] positions;
    public final GridLayoutManager manager;

    public FullSpanPositionsLookup(int[] positions, GridLayoutManager manager) {
        this.positions = positions;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Linear scan of the array. Example with 3 spans and positions {0, 5}: positions 0 and 5
        // get 3, and every other position gets 1.
        for (int pos:positions){
            if (position == pos){
                return manager.getSpanCount();
            }
        }
        return 1;
    }
}
