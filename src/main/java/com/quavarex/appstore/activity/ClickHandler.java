/*
 * Sends clicks from many screens through one View.OnClickListener: each instance pairs an integer
 * case with a target object, and onClick casts that target to the type the case expects and calls
 * that screen's static handler. The case number and the target's runtime type must agree when the
 * listener is built, because a mismatch only shows up as a ClassCastException when the view is
 * clicked. Cases 2, 9 and 12 first take an activity out of a callback or result object and act on
 * it directly. Any number outside 0 to 17 treats the target as an AlertDialog and dismisses it.
 */
package com.quavarex.appstore.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quavarex.appstore.activity.tools.AvatarActivity;
import com.quavarex.appstore.activity.tools.GameActivity;
import com.quavarex.appstore.activity.tools.IptvActivity;
import com.quavarex.appstore.activity.tools.MusicNeteaseActivity;
import com.quavarex.appstore.activity.tools.MusicQqActivity;
import com.quavarex.appstore.activity.tools.MusicQqSongPlayer;
import com.quavarex.appstore.activity.tools.QqBindingActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoFormResult;
import com.quavarex.appstore.databinding.FragmentAppListBinding;
import com.quavarex.appstore.fragment.AppListFragment;
import com.quavarex.appstore.fragment.HomeThreeFragment;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.fragment.ToolFragment;
import com.quavarex.appstore.music.activity.MusicActivity;

import keys.MusicKeys;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 17 each have a case, and every other value falls to the
     * dialog-dismissing default.
     */
    public final int handlerId;
    /**
     * The object the chosen branch works on; its runtime type must match the cast in the case for
     * handlerId.
     */
    public final Object target;

    public ClickHandler(int handlerId, Object target) {
        this.handlerId = handlerId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (handlerId) {
            case 0:
                AppDetailsActivity.handleClick((AppDetailsActivity) obj, view);
                return;
            case 1:
                DownloadActivity.handleClick((DownloadActivity) obj, view);
                return;
            case 2:
                // The FirstActivity timer is cancelled before MainActivity is opened, so it is
                // stopped rather than left running next to this manual jump.
                FirstActivity firstActivity = ((StartupConfigCallback) obj).activity;
                FirstActivity.getTimer(firstActivity).cancel();
                firstActivity.startActivity(new Intent(firstActivity, MainActivity.class));
                return;
            case 3:
                MainActivity.selectThirdTab((MainActivity) obj, view);
                return;
            case 4:
                AvatarActivity.handleClick((AvatarActivity) obj, view);
                return;
            case 5:
                GameActivity.handleClick((GameActivity) obj, view);
                return;
            case 6:
                IptvActivity.handleClick((IptvActivity) obj, view);
                return;
            case 7:
                MusicNeteaseActivity.onBackClick((MusicNeteaseActivity) obj, view);
                return;
            case 8:
                MusicQqActivity.onBackClick((MusicQqActivity) obj, view);
                return;
            case 9:
                // Reads the activity's data with getData and hands it straight back to setData, so
                // setData runs again on the same value.
                MusicQqActivity musicQqActivity = ((MusicQqSongPlayer) obj).activity;
                MusicQqActivity.setData(musicQqActivity, MusicQqActivity.getData(musicQqActivity));
                return;
            case 10:
                QqBindingActivity.onQueryClick((QqBindingActivity) obj, view);
                return;
            case 11:
                ShortVideoActivity.handleClick((ShortVideoActivity) obj, view);
                return;
            case 12:
                ShortVideoActivity shortVideoActivity = ((ShortVideoFormResult) obj).activity;
                // makeSceneTransitionAnimation needs an Activity, hence the cast of the stored
                // context; the clicked view becomes the shared element, and the bundle goes with
                // the intent to DownloadActivity.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) shortVideoActivity.context, view, MusicKeys.decode("", ""));
                shortVideoActivity.startActivity(new Intent(shortVideoActivity.context, DownloadActivity.class), options.toBundle());
                return;
            case 13:
                // Unlike the other fragment cases, this target is the view binding rather than the
                // fragment.
                AppListFragment.handleClick((FragmentAppListBinding) obj, view);
                return;
            case 14:
                HomeThreeFragment.handleClick((HomeThreeFragment) obj, view);
                return;
            case 15:
                MyFragment.handleClick((MyFragment) obj, view);
                return;
            case 16:
                ToolFragment.handleClick((ToolFragment) obj, view);
                return;
            case 17:
                MusicActivity.handleClick((BottomSheetDialog) obj, view);
                return;
            // Reached for every handlerId outside 0 to 17, so those listeners must be built with
            // an AlertDialog as target.
            default:
                ((AlertDialog) obj).dismiss();
                return;
        }
    }
}
