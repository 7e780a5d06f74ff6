package com.google.android.material.search;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class ufeb5u628u647ufea9_2 implements ValueAnimator.AnimatorUpdateListener {
    public final ufecdu63au62cufea1_2 غﻝزث;
    public final float ﺹﻅﻍز;
    public final float ﺝمحﺯ;
    public final Rect فﻍﺥﻙ;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ufecdu63au62cufea1_2 searchHost = غﻝزث;
        float animatedFraction = animator.getAnimatedFraction();
        TimeInterpolator interpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        float endRadius = ﺝمحﺯ;
        float startRadius = ﺹﻅﻍز;
        // Corner radius for the current animation fraction, between the start and end radius.
        float cornerRadius = android.support.v4.media.u62bu64au63au647_2.ﺙلﺩج(endRadius, startRadius, animatedFraction, startRadius);
        ClippableRoundedCornerLayout layout = searchHost.بﺙذن;
        Rect rect = فﻍﺥﻙ;
        layout.updateClipBoundsAndCornerRadii(rect.left, rect.top, rect.right, rect.bottom, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
    }

    public ufeb5u628u647ufea9_2(ufecdu63au62cufea1_2 host, float startCornerRadius, float endCornerRadius, Rect startBounds) {
        this.غﻝزث = host;
        this.ﺹﻅﻍز = startCornerRadius;
        this.ﺝمحﺯ = endCornerRadius;
        this.فﻍﺥﻙ = startBounds;
    }
}
