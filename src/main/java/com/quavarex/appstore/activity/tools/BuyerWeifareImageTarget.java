/*
 * Receives the result of an image load and shows it in the img view of the activity reached
 * through the owning BuyerWeifareImageLoad. Clearing the load leaves the view as it is.
 */
package com.quavarex.appstore.activity.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import target.ImageTarget;
import transition.ImageTransition;

public final class BuyerWeifareImageTarget extends ImageTarget {
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable ImageTransition transition) {
        // The resource is cast to Bitmap, so the load must deliver a bitmap; any other type throws
        // ClassCastException here.
        owner.activity.binding.img.setImageBitmap((Bitmap) resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public final BuyerWeifareImageLoad owner;

    public BuyerWeifareImageTarget(BuyerWeifareImageLoad owner) {
        this.owner = owner;
    }
}
