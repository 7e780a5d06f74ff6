package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.quavarex.appstore.databinding.ActivityMusicQqBinding;
import com.quavarex.ddfxk1.R;

import app.dialog.DialogUtils;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicQqActivity$1 owner;

    public MusicPreparedListener(MusicQqActivity$1 owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        DialogUtils.loadingDialog.dismiss();
        TransitionManager.beginDelayedTransition(((ActivityMusicQqBinding) owner.this$0.binding).bottom, new AutoTransition());
        ((ActivityMusicQqBinding) owner.this$0.binding).downCard.setVisibility(View.VISIBLE);
        ((ActivityMusicQqBinding) owner.this$0.binding).play.setImageResource(R.drawable.twotone_pause_24);
        mp.start();
        ((ActivityMusicQqBinding) owner.this$0.binding).progressBar.setMax(mp.getDuration());
        ((ActivityMusicQqBinding) owner.this$0.binding).progressBar.setProgress(0);
        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams)((ActivityMusicQqBinding) owner.this$0.binding).bottom.getLayoutParams()).getBehavior()).slideUp(((ActivityMusicQqBinding) owner.this$0.binding).bottom,true);
        MusicQqActivity.getHandler(owner.this$0).post(MusicQqActivity.getUpdateRunnable(owner.this$0));
        ((ActivityMusicQqBinding) owner.this$0.binding).playCard.setOnClickListener(new MusicQqClickListener(0, owner, mp));
    }
}
