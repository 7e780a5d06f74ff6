/*
 * Runs when the MediaPlayer finishes preparing, then starts playback and puts the owner activity's
 * UI into its playing state. It dismisses the shared loading dialog, shows the download card with
 * an animated transition, and sets the pause icon. It sizes the progress bar to the track, slides
 * the bottom bar into view and starts the progress updater on the activity's handler. Finally it
 * gives the play card a click listener holding this same player.
 */
package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.dialog.DialogUtils;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.quavarex.ddfxk1.R;

public final class KgPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicKgSongPlayer owner;

    public KgPreparedListener(MusicKgSongPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        DialogUtils.loadingDialog.dismiss();
        TransitionManager.beginDelayedTransition(this.owner.activity.binding.bottom, new AutoTransition());
        this.owner.activity.binding.downCard.setVisibility(View.VISIBLE);
        this.owner.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
        player.start();
        // getDuration is in milliseconds, so the bar's range runs from zero to the track length.
        this.owner.activity.binding.progressBar.setMax(player.getDuration());
        this.owner.activity.binding.progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior)((CoordinatorLayout.LayoutParams)this.owner.activity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(this.owner.activity.binding.bottom, true);
        MusicKgActivity.getHandler(this.owner.activity).post(MusicKgActivity.getProgressRunnable(this.owner.activity));
        this.owner.activity.binding.playCard.setOnClickListener(new MusicKgClickListener(0, this.owner, player));
    }
}
