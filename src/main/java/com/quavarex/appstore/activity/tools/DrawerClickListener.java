/*
 * Click handler that forwards a tap to one of two static handlers in VideoParseActivity, passing
 * along the drawer and the five option labels it was built with.
 */
package com.quavarex.appstore.activity.tools;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickListener implements View.OnClickListener {
    public final int index;
    public final DrawerPopupView drawer;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tv5;
    public DrawerClickListener(DrawerPopupView drawer, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, int index) {
        this.index = index;
        this.drawer = drawer;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
    }

    @Override
    public void onClick(View view) {
        // Index 0 treats the drawer as a SpeedPopupView and every other value treats it as a
        // ProportionPopupView, so a drawer of the other kind throws ClassCastException on click.
        switch (index) {
            case 0:
                VideoParseActivity.onThreeQuarterSpeedClick((VideoParseActivity.SpeedPopupView) drawer, tv1, tv2, tv3, tv4, tv5, view);
                return;
            default:
                VideoParseActivity.onMatchParentScaleClick((VideoParseActivity.ProportionPopupView) drawer, tv1, tv2, tv3, tv4, tv5, view);
                return;
        }
    }
}
