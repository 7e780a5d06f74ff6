package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class u633u64au642ufec9 extends AnimatorListenerAdapter {
    public final ufecdu63au62cufea1_2 غﻝزث;

    @Override
    public final void onAnimationEnd(Animator animator) {
        ufecdu63au62cufea1_2 searchHost = غﻝزث;
        searchHost.بﺙذن.setVisibility(8);
        if (!searchHost.ﻝبـق.isAdjustNothingSoftInputMode()) {
            searchHost.ﻝبـق.clearFocusAndHideKeyboard();
        }
        searchHost.ﻝبـق.setTransitionState(SearchView.TransitionState.HIDDEN);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        غﻝزث.ﻝبـق.setTransitionState(SearchView.TransitionState.HIDING);
    }

    public u633u64au642ufec9(ufecdu63au62cufea1_2 host) {
        this.غﻝزث = host;
    }
}
