/*
 * Runs once the MediaPlayer has prepared a track. It closes the shared loading dialog, reveals the
 * download card and slides up the bottom bar, starts playback, sizes the progress bar to the track
 * and starts progress updates. Only then does it bind the play card to a SwitchClickListener, so
 * that toggle is tied to a player that is already prepared.
 */
package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.quavarex.ddfxk1.R;

import app.dialog.DialogUtils;

public final class MusicNeteasePreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // Dismisses the static dialog held by DialogUtils, the same one the search callback
        // closes.
        DialogUtils.dialog.dismiss();
        // The delayed transition must begin before the visibility change so that the change, and
        // the layout shift it causes inside the bottom container, is animated.
        TransitionManager.beginDelayedTransition(listener.activity.binding.bottom, new AutoTransition());
        listener.activity.binding.downCard.setVisibility(View.VISIBLE);
        listener.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
        mediaPlayer.start();
        // getDuration is in milliseconds, so the progress runnable must report positions in
        // milliseconds as well for the bar to fill correctly.
        listener.activity.binding.progressBar.setMax(mediaPlayer.getDuration());
        listener.activity.binding.progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) listener.activity.binding.bottom
                .getLayoutParams()).getBehavior())
                .slideUp(listener.activity.binding.bottom, true);
        MusicNeteaseActivity.getHandler(listener.activity).post(MusicNeteaseActivity.getProgressRunnable(listener.activity));
        // Mode 0 of SwitchClickListener with this player; it replaces any earlier click listener
        // on the play card.
        listener.activity.binding.playCard.setOnClickListener(new SwitchClickListener(0, listener, mediaPlayer));
    }

    public MusicNeteasePreparedListener(MusicNeteaseSongPlayer listener) {
        this.listener = listener;
    }

    public final MusicNeteaseSongPlayer listener;
}
