/*
 * Moves the search view through the show transition: SHOWING when the animation starts. At its
 * end, focus and keyboard are requested unless the soft input mode is adjust-nothing, and then the
 * state becomes SHOWN. Unlike hiding, it leaves the root's visibility alone.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Show counterpart of the hide listener {@link HideAnimationListener}. */
public final class ShowAnimationListener extends AnimatorListenerAdapter {
    public final SearchAnimationHost host;

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!host.searchView.isAdjustNothingSoftInputMode()) {
            host.searchView.requestFocusAndShowKeyboardIfNeeded();
        }
        host.searchView.setTransitionState(SearchView.TransitionState.SHOWN);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        host.searchView.setTransitionState(SearchView.TransitionState.SHOWING);
    }

    public ShowAnimationListener(SearchAnimationHost host) {
        this.host = host;
    }
}
