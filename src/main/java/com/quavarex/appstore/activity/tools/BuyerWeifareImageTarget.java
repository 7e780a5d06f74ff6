package com.quavarex.appstore.activity.tools;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavarex.appstore.databinding.ActivityBuyerWeifareBinding;

import target.ImageTarget;
import transition.ImageTransition;

public final class BuyerWeifareImageTarget extends ImageTarget {
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable ImageTransition transition) {
        ((ActivityBuyerWeifareBinding) owner.this$0.binding).img.setImageBitmap((Bitmap) resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    public final BuyerWeifareActivity$1 owner;

    public BuyerWeifareImageTarget(BuyerWeifareActivity$1 owner) {
        this.owner = owner;
    }
}
