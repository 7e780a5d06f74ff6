/*
 * One click-listener class that dispatches on kind to four behaviours and casts its two untyped
 * slots to whatever the chosen case expects. Kind 0 toggles a MediaPlayer between playing and
 * paused and keeps the progress updater and play icon in step. Kind 1 forwards to
 * RandomBeautiesActivity.onDownloadClick, and kind 2 shows the media ID of a metadata item as a
 * message. Any other kind confirms a dialog callback.
 */
package com.quavarex.appstore.activity.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogUtils;
import com.quavarex.appstore.music.activity.MiniPlayerCallback;
import com.quavarex.ddfxk1.R;

public final class SwitchClickListener implements View.OnClickListener {
    // kind selects which of the handlers below this listener runs
    public final int kind;
    /**
     * The type of each slot depends on kind, and a mismatched pair fails with ClassCastException
     * only when the view is clicked.
     */
    public final Object first, second;

    public SwitchClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MusicNeteaseSongPlayer songPlayer = 
                    (MusicNeteaseSongPlayer) this.first;
                MediaPlayer player = (MediaPlayer) second;
                // Pausing removes the progress runnable so the bar stops moving, and resuming
                // posts it again to restart updates.
                if (player.isPlaying()) {
                    player.pause();
                    MusicNeteaseActivity.getHandler(songPlayer.activity).removeCallbacks(
                        MusicNeteaseActivity.getProgressRunnable(songPlayer.activity));
                    songPlayer.activity.binding.play.setImageResource(
                        R.drawable.twotone_play_arrow_24);
                } else {
                    player.start();
                    MusicNeteaseActivity.getHandler(songPlayer.activity).post(
                        MusicNeteaseActivity.getProgressRunnable(songPlayer.activity));
                    songPlayer.activity.binding.play.setImageResource(
                        R.drawable.twotone_pause_24);
                }
                // Each case returns here so control never falls through into the next case.
                return;
            case 1:
                RandomBeautiesActivity.onDownloadClick(
                    (RandomBeautiesActivity) this.first, (AlertDialog) second, view);
                return;
            case 2:
                MiniPlayerCallback controllerCallback = 
                    (MiniPlayerCallback) this.first;
                MediaMetadataCompat metadata = (MediaMetadataCompat) second;
                Context context = controllerCallback.activity.context;
                MediaDescriptionCompat description = metadata.getDescription();
                DialogUtils.showMessage(context, description.getMediaId(), 
                    controllerCallback.activity.binding.getRoot());
                return;
            // This case catches every kind other than 0, 1 and 2, and a null callback makes the
            // click do nothing.
            default:
                DialogUtils.DialogCallback callback = 
                    (DialogUtils.DialogCallback) this.first;
                DialogInterface dialogInterface = (DialogInterface) second;
                if (callback != null) {
                    callback.onConfirm(dialogInterface);
                }
        }
    }
}
