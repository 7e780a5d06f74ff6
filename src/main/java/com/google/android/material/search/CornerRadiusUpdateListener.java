package com.google.android.material.search;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class CornerRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchAnimationHost host;
    public final float startCornerRadius;
    public final float endCornerRadius;
    public final Rect startBounds;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        SearchAnimationHost searchHost = host;
        float animatedFraction = animator.getAnimatedFraction();
        TimeInterpolator interpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        float endRadius = endCornerRadius;
        float startRadius = startCornerRadius;
        // Corner radius for the current animation fraction, between the start and end radius.
        float cornerRadius = android.support.v4.media.SumUtils.lerp(endRadius, startRadius, animatedFraction, startRadius);
        ClippableRoundedCornerLayout layout = searchHost.rootView;
        Rect rect = startBounds;
        layout.updateClipBoundsAndCornerRadii(rect.left, rect.top, rect.right, rect.bottom, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
    }

    public CornerRadiusUpdateListener(SearchAnimationHost host, float startCornerRadius, float endCornerRadius, Rect startBounds) {
        this.host = host;
        this.startCornerRadius = startCornerRadius;
        this.endCornerRadius = endCornerRadius;
        this.startBounds = startBounds;
    }
}
