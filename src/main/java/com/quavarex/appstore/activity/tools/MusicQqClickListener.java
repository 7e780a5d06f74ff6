/*
 * One click listener stands in for three actions, picked by the mode given at construction, with
 * first and second cast to that mode's types on every click. Mode 0 toggles a song's MediaPlayer
 * and keeps the activity's progress updates and play icon in step. Mode 1 forwards to
 * RandomBeautiesActivity's copy-link handler with its dialog. Any other mode shows the media id of
 * the given metadata as a message over the MusicActivity reached through a MiniPlayerCallback.
 */
package com.quavarex.appstore.activity.tools;

import android.support.v4.media.MediaMetadataCompat;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.activity.MiniPlayerCallback;
import com.quavarex.ddfxk1.R;

import app.dialog.DialogUtils;

public final class MusicQqClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (mode == 0) {
            MusicQqSongPlayer songPlayer = (MusicQqSongPlayer) first;
            MediaPlayer mPlayer = (MediaPlayer) second;
            // Pausing removes the progress runnable and starting posts it again, so progress only
            // advances while audio plays; the icon shows the action the next tap performs.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                MusicQqActivity.getHandler(songPlayer.activity).removeCallbacks(MusicQqActivity.getProgressRunnable(songPlayer.activity));
                songPlayer.activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            } else {
                mPlayer.start();
                MusicQqActivity.getHandler(songPlayer.activity).post(MusicQqActivity.getProgressRunnable(songPlayer.activity));
                songPlayer.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
            }
        } else if (mode == 1) {
            RandomBeautiesActivity.onCopyLinkClick((RandomBeautiesActivity) first, (AlertDialog) second, view);
        } else {
            MiniPlayerCallback callback = (MiniPlayerCallback) first;
            final MediaMetadataCompat mediaMetadata = (MediaMetadataCompat) second;
            final MusicActivity outer = callback.activity;
            DialogUtils.showMessage(outer.context, mediaMetadata.getDescription().getMediaId(), outer.binding.getRoot());
        }
    }

    public final int mode;
    /**
     * Mode 0 expects a MusicQqSongPlayer, mode 1 a RandomBeautiesActivity, any other mode a
     * MiniPlayerCallback.
     */
    public final Object first;
    /**
     * Mode 0 expects a MediaPlayer, mode 1 an AlertDialog, any other mode a MediaMetadataCompat.
     */
    public final Object second;

    public MusicQqClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
