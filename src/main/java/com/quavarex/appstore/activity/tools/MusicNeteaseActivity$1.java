package com.quavarex.appstore.activity.tools;

import android.media.MediaPlayer;
import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;

import java.util.HashMap;

import app.dialog.DialogUtils;
import keys.MusicKeys;

/** Plays a song in the bottom play bar: a row of the list, or the song its "more" answer names. */
public final class MusicNeteaseActivity$1 implements BaseAdapter.OnItemClickListener {
    public final MusicNeteaseActivity this$0;

    public MusicNeteaseActivity$1(MusicNeteaseActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        play(String.valueOf(((HashMap) data).get(MusicKeys.decode("", ""))));
    }

    public void play(String url) {
        MusicNeteaseActivity.getHandler(this$0).removeCallbacks(MusicNeteaseActivity.getProgressRunnable(this$0));
        if (this$0.mediaPlayer != null) {
            this$0.mediaPlayer.release();
        }
        DialogUtils.show(this$0.context);
        this$0.dialog = DialogUtils.loadingDialog;
        this$0.url = url;
        this$0.mediaPlayer = new MediaPlayer();
        this$0.mediaPlayer.setOnPreparedListener(new MusicNeteasePreparedListener(this));
        this$0.mediaPlayer.setOnCompletionListener(new MusicNeteaseCompletionListener(0, this));
        try {
            this$0.mediaPlayer.setDataSource(url);
            this$0.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.loadingDialog.dismiss();
        }
    }
}
