package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.quavarex.appstore.databinding.ActivityMusicNeteaseBinding;
import com.quavarex.ddfxk1.R;

import app.dialog.DialogUtils;

public final class MusicNeteasePreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        DialogUtils.dialog.dismiss();
        TransitionManager.beginDelayedTransition(((ActivityMusicNeteaseBinding) listener.this$0.binding).bottom, new AutoTransition());
        ((ActivityMusicNeteaseBinding) listener.this$0.binding).downCard.setVisibility(View.VISIBLE);
        ((ActivityMusicNeteaseBinding) listener.this$0.binding).play.setImageResource(R.drawable.twotone_pause_24);
        mediaPlayer.start();
        ((ActivityMusicNeteaseBinding) listener.this$0.binding).progressBar.setMax(mediaPlayer.getDuration());
        ((ActivityMusicNeteaseBinding) listener.this$0.binding).progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) ((ActivityMusicNeteaseBinding) listener.this$0.binding).bottom
                .getLayoutParams()).getBehavior())
                .slideUp(((ActivityMusicNeteaseBinding) listener.this$0.binding).bottom, true);
        MusicNeteaseActivity.getHandler(listener.this$0).post(MusicNeteaseActivity.getProgressRunnable(listener.this$0));
        ((ActivityMusicNeteaseBinding) listener.this$0.binding).playCard.setOnClickListener(new SwitchClickListener(0, listener, mediaPlayer));
    }

    public MusicNeteasePreparedListener(MusicNeteaseActivity$1 listener) {
        this.listener = listener;
    }

    public final MusicNeteaseActivity$1 listener;
}
