/*
 * Routes a click on one of five text options in a drawer popup to a static handler on
 * VideoParseActivity, passing the drawer, all five views and the clicked view. The mode fixed at
 * construction picks the handler and the popup type the drawer is cast to.
 */
package com.quavarex.appstore.activity.tools;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // Mode 0 treats the drawer as a SpeedPopupView; every other mode value treats it as a
        // ProportionPopupView. A drawer of the wrong kind for its mode fails with
        // ClassCastException on click.
        if (mode == 0) {
            VideoParseActivity.onNormalSpeedClick((VideoParseActivity.SpeedPopupView) drawer, first, second, third, fourth, fifth, view);
        } else VideoParseActivity.onCenterCropScaleClick((VideoParseActivity.ProportionPopupView) drawer, first, second, third, fourth, fifth, view);
    }

    public final int mode;
    public final DrawerPopupView drawer;
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final TextView fourth;
    public final TextView fifth;

    public DrawerItemClickListener(DrawerPopupView drawer, TextView first, TextView second, TextView third, TextView fourth, TextView fifth, int mode) {
        this.mode = mode;
        this.drawer = drawer;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
