package com.google.android.material.internal;

import android.view.View;

/** Material's {@link ViewUtils} under the name the callers use: window-insets padding for a view. */
public final class u637u643u632ufeb9_2 {

    private u637u643u632ufeb9_2() {
    }

    public static void بﺙذن(View view, ViewUtils.OnApplyWindowInsetsListener listener) {
        ViewUtils.doOnApplyWindowInsets(view, listener);
    }
}
