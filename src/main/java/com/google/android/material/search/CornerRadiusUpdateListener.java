/*
 * Rounds the search view's root layout frame by frame during an animation. Each update turns the
 * animated fraction into one corner radius through SumUtils.lerp and applies it with fixed clip
 * bounds.
 */
package com.google.android.material.search;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.support.v4.media.SumUtils;

public final class CornerRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchAnimationHost host;
    public final float startCornerRadius;
    public final float endCornerRadius;
    public final Rect startBounds;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animatedFraction = animator.getAnimatedFraction();
        // Corner radius for the current animation fraction, between the start and end radius.
        float cornerRadius = SumUtils.lerp(endCornerRadius, startCornerRadius, animatedFraction, startCornerRadius);
        // The bounds stay at startBounds on every frame, so only the rounding changes. The eight
        // entries are x and y radii for the four corners, all equal, so every corner rounds alike.
        host.rootView.updateClipBoundsAndCornerRadii(startBounds.left, startBounds.top, startBounds.right, startBounds.bottom, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
    }

    public CornerRadiusUpdateListener(SearchAnimationHost host, float startCornerRadius, float endCornerRadius, Rect startBounds) {
        this.host = host;
        this.startCornerRadius = startCornerRadius;
        this.endCornerRadius = endCornerRadius;
        this.startBounds = startBounds;
    }
}
