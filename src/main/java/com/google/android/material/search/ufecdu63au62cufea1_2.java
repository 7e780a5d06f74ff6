package com.google.android.material.search;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

/** The search view's show/hide animation: its rounded root layout slides in from below and out again. */
public final class ufecdu63au62cufea1_2 {
    public final ClippableRoundedCornerLayout بﺙذن;
    public final SearchView ﻝبـق;

    public ufecdu63au62cufea1_2(ClippableRoundedCornerLayout rootView, SearchView searchView) {
        this.بﺙذن = rootView;
        this.ﻝبـق = searchView;
    }

    public AnimatorSet createShowAnimator(boolean show) {
        float height = بﺙذن.getHeight();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(بﺙذن, View.TRANSLATION_Y, show ? height : 0, show ? 0 : height));
        return animatorSet;
    }
}
