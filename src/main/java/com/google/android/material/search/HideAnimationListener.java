package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final SearchAnimationHost host;

    @Override
    public final void onAnimationEnd(Animator animator) {
        SearchAnimationHost searchHost = host;
        searchHost.rootView.setVisibility(8);
        if (!searchHost.searchView.isAdjustNothingSoftInputMode()) {
            searchHost.searchView.clearFocusAndHideKeyboard();
        }
        searchHost.searchView.setTransitionState(SearchView.TransitionState.HIDDEN);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        host.searchView.setTransitionState(SearchView.TransitionState.HIDING);
    }

    public HideAnimationListener(SearchAnimationHost host) {
        this.host = host;
    }
}
