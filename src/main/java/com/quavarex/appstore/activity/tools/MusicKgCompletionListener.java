package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;

import com.quavarex.appstore.databinding.ActivityMusicKgBinding;
import com.quavarex.ddfxk1.R;

public final class MusicKgCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        final MusicKgActivity value = owner.activity;
        ((ActivityMusicKgBinding) value.binding).play.setImageResource(R.drawable.twotone_play_arrow_24);
        ((ActivityMusicKgBinding) value.binding).progressBar.setProgress(0);
        MusicKgActivity.getHandler(value).removeCallbacks(MusicKgActivity.getProgressRunnable(value));
        if (MusicKgActivity.getDialog(value) != null) {
            MusicKgActivity.getDialogToDismiss(value).dismiss();
        }
    }

    public final MusicKgSongPlayer owner;

    public MusicKgCompletionListener(MusicKgSongPlayer owner) {
        this.owner = owner;
    }
}
