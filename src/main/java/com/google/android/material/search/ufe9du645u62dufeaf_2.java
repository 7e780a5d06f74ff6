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

import callback.HttpCallback;

import listener.PlayClickListener;

import keys.MusicKeys;

public final class ufe9du645u62dufeaf_2 implements View.OnClickListener {
    public final int غﻝزث;
    public final Object ﺹﻅﻍز;

    @Override
    public final void onClick(View view) {
        // The case index selects which click handler the target is routed to.
        switch (غﻝزث) {
            case 0:
                ((SearchView) this.ﺹﻅﻍز).hide();
                return;
            case 1:
                ((PlayClickListener) this.ﺹﻅﻍز).handleClick();
                return;
            case 2:
                AppDetailsActivity.onShareClick((AppDetailsActivity) this.ﺹﻅﻍز, view);
                return;
            case 3:
                AppDetailsActivity2.onDownloadClick((AppDetailsActivity2) this.ﺹﻅﻍز, view);
                return;
            case 4:
                BrowserActivity.onViewClicked((BrowserActivity) this.ﺹﻅﻍز, view);
                return;
            case 5:
                MainActivity.selectFirstTab((MainActivity) this.ﺹﻅﻍز, view);
                return;
            case 6:
                MainActivity.dismissDialogOnClick((AlertDialog) this.ﺹﻅﻍز, view);
                return;
            case 7:
                ZhuceActivity.onBackClick((ZhuceActivity) this.ﺹﻅﻍز, view);
                return;
            case 8:
                BuyerWeifareActivity.onGetImageClick((BuyerWeifareActivity) this.ﺹﻅﻍز, view);
                return;
            case 9:
                QqBindingActivity.onBackClick((QqBindingActivity) this.ﺹﻅﻍز, view);
                return;
            case 10:
                ShortVideoActivity.onBackClick((ShortVideoActivity) this.ﺹﻅﻍز, view);
                return;
            case 11: {
                ShortVideoJsonResult listener = ((ShortVideoCallback) this.ﺹﻅﻍز).owner;
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) listener.activity.context, view, MusicKeys.decode("", ""));
                ShortVideoActivity activity = listener.activity;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class), options.toBundle());
                return;
            }
            case 12: {
                ShortVideoActivity activity = ((ShortVideoFormResult) this.ﺹﻅﻍز).activity;
                try {
                    ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(MusicKeys.decode("", ""));
                    ClipData cd = ClipData.newPlainText(MusicKeys.decode("", ""), ShortVideoActivity.getVideo(activity));
                    DialogUtils.setPrimaryClip(cm, cd);
                    Toast.makeText(activity.context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                MyFragment.shareFourConfig((MyFragment) this.ﺹﻅﻍز, view);
                return;
        }
    }

    public ufe9du645u62dufeaf_2(int caseIndex, Object target) {
        this.غﻝزث = caseIndex;
        this.ﺹﻅﻍز = target;
    }
}
