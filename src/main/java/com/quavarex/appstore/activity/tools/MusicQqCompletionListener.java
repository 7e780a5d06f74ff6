package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;

import com.quavarex.appstore.databinding.ActivityMusicQqBinding;
import com.quavarex.ddfxk1.R;

public final class MusicQqCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mp) {
        final MusicQqActivity value = owner.activity;
        ((ActivityMusicQqBinding) value.binding).play.setImageResource(R.drawable.twotone_play_arrow_24);
        ((ActivityMusicQqBinding) value.binding).progressBar.setProgress(0);
        MusicQqActivity.getHandler(value).removeCallbacks(MusicQqActivity.getProgressRunnable(value));
        if (MusicQqActivity.getDialog(value) != null) {
            MusicQqActivity.getDialogToDismiss(value).dismiss();
        }
    }

    public final MusicQqSongPlayer owner;

    public MusicQqCompletionListener(MusicQqSongPlayer owner) {
        this.owner = owner;
    }
}
