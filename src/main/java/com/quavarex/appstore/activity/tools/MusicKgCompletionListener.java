/*
 * When a track finishes, resets the activity reached through the owning MusicKgSongPlayer: the
 * play icon goes back to the arrow, the progress bar to zero, the progress runnable is removed
 * from the handler, and the dialog is dismissed if one is present.
 */
package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;

import com.quavarex.ddfxk1.R;

public final class MusicKgCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        final MusicKgActivity activity = owner.activity;
        activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
        activity.binding.progressBar.setProgress(0);
        MusicKgActivity.getHandler(activity).removeCallbacks(MusicKgActivity.getProgressRunnable(activity));
        if (MusicKgActivity.getDialog(activity) != null) {
            MusicKgActivity.getDialogToDismiss(activity).dismiss();
        }
    }

    public final MusicKgSongPlayer owner;

    public MusicKgCompletionListener(MusicKgSongPlayer owner) {
        this.owner = owner;
    }
}
