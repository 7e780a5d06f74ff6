package com.quavarex.appstore.base;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Items from start to end (inclusive) span the full row.
 */
public final class FullSpanRangeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Both bounds are inclusive. A start greater than end matches no position, so every item gets
     * one span.
     */
    public final int start;
    public final int end;
    public final GridLayoutManager manager;

    public FullSpanRangeLookup(int start, int end, GridLayoutManager manager) {
        this.start = start;
        this.end = end;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example with 3 spans, start 2 and end 4: positions 2, 3 and 4 get 3, and every other
        // position gets 1.
        if (position >= start && position <= end) {
            return manager.getSpanCount();
        }
        return 1;
    }
}
