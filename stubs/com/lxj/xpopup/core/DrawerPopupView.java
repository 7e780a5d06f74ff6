package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Stand-in for XPopup's {@code com.lxj.xpopup.core.DrawerPopupView} (not served on Maven Central):
 * a drawer panel that, once attached to a window, inflates its {@link #getImplLayoutId()} layout
 * and calls {@link #onCreate()} for the subclass to find its views. Only the members the app calls.
 */
public abstract class DrawerPopupView extends FrameLayout {

    private boolean created;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!created) {
            created = true;
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
    }
}
