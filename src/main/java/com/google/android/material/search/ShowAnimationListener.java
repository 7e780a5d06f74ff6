package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Show counterpart of the hide listener {@link u633u64au642ufec9}. */
public final class ShowAnimationListener extends AnimatorListenerAdapter {
    public final ufecdu63au62cufea1_2 غﻝزث;

    @Override
    public final void onAnimationEnd(Animator animator) {
        ufecdu63au62cufea1_2 searchHost = غﻝزث;
        if (!searchHost.ﻝبـق.isAdjustNothingSoftInputMode()) {
            searchHost.ﻝبـق.requestFocusAndShowKeyboardIfNeeded();
        }
        searchHost.ﻝبـق.setTransitionState(SearchView.TransitionState.SHOWN);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        غﻝزث.ﻝبـق.setTransitionState(SearchView.TransitionState.SHOWING);
    }

    public ShowAnimationListener(ufecdu63au62cufea1_2 host) {
        this.غﻝزث = host;
    }
}
