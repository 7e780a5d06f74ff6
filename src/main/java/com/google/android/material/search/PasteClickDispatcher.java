/*
 * Routes every click, whatever its kind, to the video-parse screen's paste handler, so target must
 * be a VideoParseActivity or the click throws ClassCastException; kind is stored but changes
 * nothing.
 */
package com.google.android.material.search;

import android.view.View;

import com.quavarex.appstore.activity.tools.VideoParseActivity;

public final class PasteClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The case index selects which click handler the target is routed to.
        switch (kind) {
            default:
                VideoParseActivity.onPasteClick((VideoParseActivity) this.target, view);
                return;
        }
    }

    public PasteClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
