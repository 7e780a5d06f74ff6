/*
 * Maps a numeric type to one of twelve click actions across app screens, a dialog and a fragment,
 * casting the stored target to the class each branch needs. Eleven branches forward the view to a
 * static handler. Type 9 instead starts a short video download through Aria and shows a snackbar.
 * Any type outside 0 to 10 falls to the movie search back handler, so the target must match the
 * type chosen at construction.
 */
package com.quavarex.appstore.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.google.android.material.search.ScreenClickDispatcher;
import com.google.android.material.snackbar.Snackbar;
import com.quavarex.appstore.activity.tools.BuyerWeifareActivity;
import com.quavarex.appstore.activity.tools.GameSearchActivity;
import com.quavarex.appstore.activity.tools.MusicKgActivity;
import com.quavarex.appstore.activity.tools.MusicQqActivity;
import com.quavarex.appstore.activity.tools.PlayerActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoCallback;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.movie.activity.MovieSearchActivity;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import keys.MusicKeys;
import com.quavarex.appstore.activity.tools.ShortVideoJsonResult;
import app.dialog.StorageUtils;

/**
 * Routes a click to the handler chosen by {@code type}, passing the stored target.
 */
public final class ToolsClickDispatcher implements View.OnClickListener {
    /**
     * 0 to 10 choose fixed actions; every other value, negatives included, goes to the default.
     */
    public final int type;
    /**
     * Must be an instance of the class the chosen branch casts to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AppDetailsActivity.onBackClick((AppDetailsActivity) this.target, view);
                return;
            }
            case 1: {
                AppDetailsActivity2.onShareClick((AppDetailsActivity2) this.target, view);
                return;
            }
            case 2: {
                MainActivity.dismissDialogOnCancel((AlertDialog) this.target, view);
                return;
            }
            case 3: {
                VipActivity.onPayClick((VipActivity) this.target, view);
                return;
            }
            case 4: {
                BuyerWeifareActivity.onBackClick((BuyerWeifareActivity) this.target, view);
                return;
            }
            case 5: {
                GameSearchActivity.onSearchClick((GameSearchActivity) this.target, view);
                return;
            }
            case 6: {
                MusicKgActivity.onDownloadClick((MusicKgActivity) this.target, view);
                return;
            }
            case 7: {
                MusicQqActivity.onDownloadClick((MusicQqActivity) this.target, view);
                return;
            }
            case 8: {
                PlayerActivity.onPlayerControlClick((PlayerActivity) this.target, view);
                return;
            }
            case 9: {
                // Starts the video download and shows a snackbar with an action.
                ShortVideoCallback callback = (ShortVideoCallback) this.target;
                // For this type the target is the callback, whose owner holds the activity that
                // supplies the URL, context and views.
                ShortVideoJsonResult activityRef = callback.owner;
                DownloadReceiver receiver = Aria.download(activityRef.activity.context);
                ShortVideoActivity activity = activityRef.activity;
                // The task skips Aria's permission check and its check for a path already held by
                // another task, and is created at once. The path joins the external storage root,
                // the app name and the current time formatted by a pattern, so clicks at times the
                // pattern formats identically get the same path.
                receiver.load(ShortVideoActivity.getVideoUrl(activity)).ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(MusicKeys.decode("", ""))
                        .setFilePath(StorageUtils.externalStorageRoot()
                        + MusicKeys.decode("", "")
                        + activity.getString(R.string.app_name)
                        + MusicKeys.decode("", "")
                        + new SimpleDateFormat(MusicKeys.decode("", "")).format(new Date())
                        + MusicKeys.decode("", ""))
                        .create();
                // Anchored to the activity's root view and shown once create() returns.
                Snackbar snackbar = Snackbar.make(activity.binding.getRoot(),
                        MusicKeys.decode("", ""), Snackbar.LENGTH_LONG);
                // The action listener is a separate dispatcher built with type 11 and the same
                // callback.
                snackbar.setAction(MusicKeys.decode("", ""), new ScreenClickDispatcher(11, callback));
                snackbar.show();
                return;
            }
            case 10: {
                MyFragment.showLockDialog((MyFragment) this.target, view);
                return;
            }
            default: {
                // Reached for any type not listed above, so such a type must come with a
                // MovieSearchActivity target.
                MovieSearchActivity.onBackClicked((MovieSearchActivity) this.target, view);
                return;
            }
        }
    }

    public ToolsClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
