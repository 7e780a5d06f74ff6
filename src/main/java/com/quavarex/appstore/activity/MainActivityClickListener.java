/*
 * Forwards a click to one of two MainActivity static handlers, passing the stored activity and the
 * view.
 */
package com.quavarex.appstore.activity;

import android.view.View;

/**
 * Click handler for two MainActivity actions, selected by {@code type}.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    /**
     * Parameter order is activity then type, the reverse of the dispatcher constructors.
     */
    public MainActivityClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            case 0:
                MainActivity.transitionMotionToStart(this.activity, view);
                return;
            // Any type other than 0 opens the app version URL.
            default:
                MainActivity.openAppVersionUrl(this.activity, view);
        }
    }
}
