/*
 * Base for the music search screens. It sets transparent system bars and the collapsing title, and
 * adds a search menu item that passes the text field's contents to the subclass's search. Only one
 * MediaPlayer is kept at a time: play releases the earlier one, shows the loading dialog and
 * prepares the new URL asynchronously, and the caller's listeners handle readiness and the end of
 * playback. updateProgress copies the play position to the progress bar and reposts itself every
 * second until play or onDestroy removes it. download queues the current URL with Aria under a
 * name stamped with the current time, then opens DownloadActivity.
 */
package com.quavarex.appstore.activity.tools;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.ddfxk1.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog.DialogUtils;
import app.dialog.StorageUtils;
import keys.MusicKeys;

/**
 * What the three music search screens (QQ, NetEase, Kugou) share: their bars and search menu, the play bar's player
 * and its progress, and the download of the song playing. Their layouts give these views the same ids.
 */
public abstract class MusicSearchActivity<T extends ViewBinding> extends BaseActivity<T> {
    /**
     * Bound to the main looper, so updateProgress runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly what postDelayed queued.
     */
    private final Runnable progressRunnable = this::updateProgress;
    /**
     * Null until the first play. Each later play releases it and creates a new one.
     */
    MediaPlayer mediaPlayer;
    /**
     * The URL last passed to play. download saves this one.
     */
    String url;
    /**
     * The loading dialog shown by the latest play, kept so other code can dismiss it through the
     * accessors below.
     */
    AlertDialog dialog;

    public static Handler getHandler(MusicSearchActivity<?> activity) {
        return activity.handler;
    }

    public static Runnable getProgressRunnable(MusicSearchActivity<?> activity) {
        return activity.progressRunnable;
    }

    public static AlertDialog getDialog(MusicSearchActivity<?> activity) {
        return activity.dialog;
    }

    /**
     * Returns the same field as getDialog.
     */
    public static AlertDialog getDialogToDismiss(MusicSearchActivity<?> activity) {
        return activity.dialog;
    }

    /** Searches for the text typed, from the menu's search item. */
    abstract void search(String key);

    void initBars() {
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar barConfig = ImmersionBar.with(this);
        barConfig.transparentBar();
        barConfig.titleBar(toolbar);
        barConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        barConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        barConfig.init();
        setSupportActionBar(toolbar);
        ((CollapsingToolbarLayout) findViewById(R.id.ctl)).setTitle(MusicKeys.decode("", ""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks for.
        menu.add(Menu.NONE, 0, 0, MusicKeys.decode("", ""))
                .setIcon(R.drawable.ic_twotone_search_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            // String.valueOf of the field's text. The subclass decides what to do with an empty
            // string.
            search(String.valueOf(((TextView) findViewById(R.id.textInputEditText)).getText()));
        }
        return super.onOptionsItemSelected(item);
    }

    /** Plays a song in the play bar in place of the one before; the listeners show it playing and ended. */
    void play(String url, MediaPlayer.OnPreparedListener prepared, MediaPlayer.OnCompletionListener completion) {
        // Stops the progress loop before the old player is released, so updateProgress never reads
        // a released player.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        DialogUtils.show(context);
        // Captured right after show, so the field refers to this play's loading dialog.
        dialog = DialogUtils.loadingDialog;
        this.url = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(prepared);
        mediaPlayer.setOnCompletionListener(completion);
        try {
            // If setDataSource or prepareAsync throws, the prepared listener will not run, so the
            // dialog is dismissed in the catch instead.
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.loadingDialog.dismiss();
        }
    }

    private void updateProgress() {
        ((ProgressBar) findViewById(R.id.progressBar)).setProgress(mediaPlayer.getCurrentPosition());
        // Reposts after 1000 ms, so the bar updates once a second until the runnable is removed.
        handler.postDelayed(progressRunnable, 1000);
    }

    void download(View view) {
        // The file path is the external storage root, a fixed part, the app name, a fixed part,
        // the current time in a fixed pattern and a fixed suffix, so repeated downloads get
        // different names.
        Aria.download(this).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(MusicKeys.decode("", "")).setFilePath(StorageUtils.externalStorageRoot() + MusicKeys.decode("", "") + getString(R.string.app_name) + MusicKeys.decode("", "") + new SimpleDateFormat(MusicKeys.decode("", "")).format(new Date()) + MusicKeys.decode("", "")).create();
        // Opens the download screen right after queuing, without waiting for the download.
        startActivity(new Intent(context, DownloadActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the repeating progress update so it stops after the activity is destroyed.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            // Releases the last player, if any, along with the screen.
            mediaPlayer.release();
        }
    }
}
