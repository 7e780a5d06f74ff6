/*
 * When a track finishes, resets the activity reached through the owning MusicQqSongPlayer: the
 * play icon goes back to the arrow, the progress bar to zero, the progress runnable is removed
 * from the handler, and the dialog is dismissed if one is present.
 */
package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;

import com.quavarex.ddfxk1.R;

public final class MusicQqCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        final MusicQqActivity activity = owner.activity;
        activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
        activity.binding.progressBar.setProgress(0);
        MusicQqActivity.getHandler(activity).removeCallbacks(MusicQqActivity.getProgressRunnable(activity));
        if (MusicQqActivity.getDialog(activity) != null) {
            MusicQqActivity.getDialogToDismiss(activity).dismiss();
        }
    }

    public final MusicQqSongPlayer owner;

    public MusicQqCompletionListener(MusicQqSongPlayer owner) {
        this.owner = owner;
    }
}
