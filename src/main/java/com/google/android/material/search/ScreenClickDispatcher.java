/*
 * Routes a click to one of fourteen actions picked by kind, casting target to the type that action
 * needs; a kind paired with the wrong target throws ClassCastException on click. Most kinds call a
 * screen's static handler, and kinds 0 and 1 call a method on the target itself. Kinds 11 and 12
 * do their work inline: one opens the download list with a shared-element transition, the other
 * copies what ShortVideoActivity.getVideo returns to the clipboard. Every kind outside 0 to 12,
 * negatives included, falls to the default.
 */
package com.google.android.material.search;

import app.dialog.DialogUtils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quavarex.appstore.activity.AppDetailsActivity;
import com.quavarex.appstore.activity.AppDetailsActivity2;
import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.MainActivity;
import com.quavarex.appstore.activity.ZhuceActivity;
import com.quavarex.appstore.activity.tools.BuyerWeifareActivity;
import com.quavarex.appstore.activity.tools.QqBindingActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoFormResult;
import com.quavarex.appstore.activity.tools.ShortVideoJsonResult;
import com.quavarex.appstore.activity.tools.ShortVideoCallback;
import com.quavarex.appstore.fragment.MyFragment;

import listener.PlayClickListener;

import keys.MusicKeys;

public final class ScreenClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The case index selects which click handler the target is routed to.
        switch (kind) {
            case 0:
                ((SearchView) this.target).hide();
                return;
            case 1:
                ((PlayClickListener) this.target).handleClick();
                return;
            case 2:
                AppDetailsActivity.onShareClick((AppDetailsActivity) this.target, view);
                return;
            case 3:
                AppDetailsActivity2.onDownloadClick((AppDetailsActivity2) this.target, view);
                return;
            case 4:
                BrowserActivity.onViewClicked((BrowserActivity) this.target, view);
                return;
            case 5:
                MainActivity.selectFirstTab((MainActivity) this.target, view);
                return;
            case 6:
                MainActivity.dismissDialogOnClick((AlertDialog) this.target, view);
                return;
            case 7:
                ZhuceActivity.onBackClick((ZhuceActivity) this.target, view);
                return;
            case 8:
                BuyerWeifareActivity.onGetImageClick((BuyerWeifareActivity) this.target, view);
                return;
            case 9:
                QqBindingActivity.onBackClick((QqBindingActivity) this.target, view);
                return;
            case 10:
                ShortVideoActivity.onBackClick((ShortVideoActivity) this.target, view);
                return;
            case 11: {
                ShortVideoJsonResult listener = ((ShortVideoCallback) this.target).owner;
                // The transition carries the clicked view into the download screen under a decoded
                // shared-element name. For this cast, listener.activity.context must be an
                // Activity.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) listener.activity.context, view, MusicKeys.decode("", ""));
                ShortVideoActivity activity = listener.activity;
                // The options bundle is what carries the transition; starting without it opens the
                // screen with no shared-element animation.
                activity.startActivity(new Intent(activity.context, DownloadActivity.class), options.toBundle());
                return;
            }
            case 12: {
                ShortVideoActivity activity = ((ShortVideoFormResult) this.target).activity;
                try {
                    // The clipboard service is looked up by a decoded name and cast. Any failure
                    // here or below, the cast included, is caught, so the click only logs and
                    // shows no toast.
                    ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(MusicKeys.decode("", ""));
                    // The clip holds getVideo's result as plain text under a decoded label.
                    ClipData cd = ClipData.newPlainText(MusicKeys.decode("", ""), ShortVideoActivity.getVideo(activity));
                    DialogUtils.setPrimaryClip(cm, cd);
                    // The toast runs only if nothing before it threw.
                    Toast.makeText(activity.context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                // Reached for every kind outside 0 to 12, so target must then be a MyFragment.
                MyFragment.shareFourConfig((MyFragment) this.target, view);
                return;
        }
    }

    public ScreenClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
