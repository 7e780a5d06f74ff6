package com.google.android.material.search;

import android.view.View;

import com.quavarex.appstore.activity.tools.VideoParseActivity;

public final class ufeddu641ufef1u647_2 implements View.OnClickListener {
    public final int غﻝزث;
    public final Object ﺹﻅﻍز;

    @Override
    public final void onClick(View view) {
        // The case index selects which click handler the target is routed to.
        switch (غﻝزث) {
            default:
                VideoParseActivity.onPasteClick((VideoParseActivity) this.ﺹﻅﻍز, view);
                return;
        }
    }

    public ufeddu641ufef1u647_2(int caseIndex, Object target) {
        this.غﻝزث = caseIndex;
        this.ﺹﻅﻍز = target;
    }
}
