/*
 * Moves the search view through the hide transition: HIDING when the animation starts. At its end
 * the root leaves the layout, focus and keyboard are dropped unless the soft input mode is
 * adjust-nothing, and the state becomes HIDDEN.
 */
package com.google.android.material.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimationListener extends AnimatorListenerAdapter {
    public final SearchAnimationHost host;

    @Override
    public final void onAnimationEnd(Animator animator) {
        host.rootView.setVisibility(View.GONE);
        if (!host.searchView.isAdjustNothingSoftInputMode()) {
            host.searchView.clearFocusAndHideKeyboard();
        }
        host.searchView.setTransitionState(SearchView.TransitionState.HIDDEN);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        host.searchView.setTransitionState(SearchView.TransitionState.HIDING);
    }

    public HideAnimationListener(SearchAnimationHost host) {
        this.host = host;
    }
}
