/*
 * Handles the end of playback for one of two owners chosen by mode. In mode 0 the target is a
 * MusicNeteaseSongPlayer whose activity gets its play icon, progress bar, progress runnable and
 * dialog reset. In any other mode the target is a MediaService and completion is passed to its
 * static handleCompletion.
 */
package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;

import com.quavarex.appstore.music.notification.MediaService;
import com.quavarex.ddfxk1.R;

public final class MusicNeteaseCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mode == 0) {
            final MusicNeteaseActivity activity = ((MusicNeteaseSongPlayer) target).activity;
            activity.binding.play.setImageResource(R.drawable.twotone_play_arrow_24);
            activity.binding.progressBar.setProgress(0);
            MusicNeteaseActivity.getHandler(activity).removeCallbacks(MusicNeteaseActivity.getProgressRunnable(activity));
            if (MusicNeteaseActivity.getDialog(activity) != null) {
                MusicNeteaseActivity.getDialogToDismiss(activity).dismiss();
            }
        } else MediaService.handleCompletion((MediaService) target, mp);
    }

    public final int mode;
    /**
     * Cast to MusicNeteaseSongPlayer in mode 0 and to MediaService otherwise, so its type must
     * match the mode or the callback throws ClassCastException.
     */
    public final Object target;

    public MusicNeteaseCompletionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
