/*
 * Runs once the owner's MediaPlayer is prepared. It closes the loading dialog, reveals the player
 * card and starts playback, then wires the progress bar, update loop and play button to this
 * player, reaching every view through owner.activity.binding.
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

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicQqSongPlayer owner;

    public MusicPreparedListener(MusicQqSongPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        DialogUtils.loadingDialog.dismiss();
        TransitionManager.beginDelayedTransition(owner.activity.binding.bottom, new AutoTransition());
        owner.activity.binding.downCard.setVisibility(View.VISIBLE);
        owner.activity.binding.play.setImageResource(R.drawable.twotone_pause_24);
        mp.start();
        // getDuration is in milliseconds, or -1 when no duration is known, and the bar's max takes
        // that value unchanged.
        owner.activity.binding.progressBar.setMax(mp.getDuration());
        owner.activity.binding.progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams)owner.activity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(owner.activity.binding.bottom,true);
        MusicQqActivity.getHandler(owner.activity).post(MusicQqActivity.getUpdateRunnable(owner.activity));
        // This listener is replaced on each preparation, so the play card always controls the most
        // recently prepared player.
        owner.activity.binding.playCard.setOnClickListener(new MusicQqClickListener(0, owner, mp));
    }
}
