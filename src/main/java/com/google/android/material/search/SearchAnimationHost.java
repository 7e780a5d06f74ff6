/*
 * Pairs the search view with its rounded root layout for the show and hide listeners, and builds
 * the slide animator.
 */
package com.google.android.material.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

/** The search view's show/hide animation: its rounded root layout slides in from below and out again. */
public final class SearchAnimationHost {
    public final ClippableRoundedCornerLayout rootView;
    public final SearchView searchView;

    public SearchAnimationHost(ClippableRoundedCornerLayout rootView, SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    /**
     * The height is read at call time, so a root that has not been laid out gives 0 and no
     * movement. With height 800, true slides translationY from 800 to 0 and false from 0 to 800.
     */
    public AnimatorSet createShowAnimator(boolean show) {
        float height = rootView.getHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, show ? height : 0, show ? 0 : height));
        return animatorSet;
    }
}
