/*
 * Routes a click to one of fourteen actions picked by kind, casting target to the type that action
 * needs; a kind paired with the wrong target throws ClassCastException. Most kinds call a screen's
 * static handler. Kind 0 shows the search view, kind 5 reruns the music search and kind 6 starts a
 * short-video download. Every kind outside 0 to 12, negatives included, falls to the default,
 * which treats target as a Context and opens the download list.
 */
package com.google.android.material.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.FirstActivity;
import com.quavarex.appstore.activity.LoginActivity;
import com.quavarex.appstore.activity.tools.MusicKgActivity;
import com.quavarex.appstore.activity.tools.MusicNeteaseActivity;
import com.quavarex.appstore.activity.tools.MusicNeteaseSongPlayer;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoGetResult;
import com.quavarex.appstore.activity.tools.VideoParseActivity;
import com.quavarex.appstore.fragment.HomeThreeFragment;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.movie.activity.MovieActivity;
import com.quavarex.appstore.movie.activity.MovieDetailsActivity;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import keys.MusicKeys;

import app.dialog.StorageUtils;

import listener.ClickDispatcher;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // The case index selects which click handler the target is routed to.
        switch (kind) {
            case 0:
                ((SearchView) this.target).show();
                return;
            case 1:
                FirstActivity.onViewClicked((FirstActivity) this.target, view);
                return;
            case 2:
                LoginActivity.openRegister((LoginActivity) this.target, view);
                return;
            case 3:
                MusicKgActivity.onBackClick((MusicKgActivity) this.target, view);
                return;
            case 4:
                MusicNeteaseActivity.onDownloadClick((MusicNeteaseActivity) this.target, view);
                return;
            case 5: {
                MusicNeteaseActivity activity = ((MusicNeteaseSongPlayer) this.target).activity;
                // Reruns the search with the last query that search stored. Before any request has
                // been sent the query is null, which TextUtils.isEmpty treats as empty, so the
                // user gets a toast.
                MusicNeteaseActivity.reload(activity, MusicNeteaseActivity.getCurrentQuery(activity));
                return;
            }
            case 6: {
                ShortVideoGetResult callback = (ShortVideoGetResult) this.target;
                ShortVideoActivity activity = callback.activity;
                // Queues the video with Aria, skipping its permission and occupied-path checks and
                // keeping the cover in the extend field. The file path joins the external storage
                // root, the app name and the current time formatted by a decoded pattern.
                Aria.download(activity.context).load(ShortVideoActivity.getVideo(activity)).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(ShortVideoActivity.getCover(activity)).setFilePath(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + activity.getString(R.string.app_name) + MusicKeys.decode("", "") + new SimpleDateFormat(MusicKeys.decode("", "")).format(new Date()) + MusicKeys.decode("", "")).create();
                // The snackbar's action is a ClickDispatcher of kind 7 bound to the same callback,
                // and through it to the same screen.
                Snackbar.make(activity.binding.getRoot(), MusicKeys.decode("", ""), Snackbar.LENGTH_LONG).setAction(MusicKeys.decode("", ""), new ClickDispatcher(7, callback)).show();
                return;
            }
            case 7:
                VideoParseActivity.onBackClick((VideoParseActivity) this.target, view);
                return;
            case 8:
                HomeThreeFragment.openVip((HomeThreeFragment) this.target, view);
                return;
            case 9:
                MyFragment.shareFourConfigAgain((MyFragment) this.target, view);
                return;
            case 10:
                MovieActivity.onSearchClicked((MovieActivity) this.target, view);
                return;
            case 11:
                MovieDetailsActivity.handleBackClick((MovieDetailsActivity) this.target, view);
                return;
            case 12:
                MusicActivity.onViewClicked((MusicActivity) this.target, view);
                return;
            default:
                ((Context) this.target).startActivity(new Intent((Context) this.target, DownloadActivity.class));
                return;
        }
    }

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
