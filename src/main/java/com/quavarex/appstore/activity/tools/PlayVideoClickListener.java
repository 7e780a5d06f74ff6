package com.quavarex.appstore.activity.tools;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.quavarex.appstore.databinding.ActivityVideoParseBrowserBinding;

import videoparse.VideoInfo;
import keys.MusicKeys;

public final class PlayVideoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        final VideoParseBrowserActivity$1 ba = browser;
        dialog.dismiss();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(MusicKeys.decode("", ""), item.getUrl());
        resultIntent.putExtra(MusicKeys.decode("", ""), ((ActivityVideoParseBrowserBinding) ba.this$0.binding).toolbar.getTitle());
        resultIntent.putExtra(MusicKeys.decode("", ""), false);
        resultIntent.setClass(ba.this$0.context, PlayerActivity.class);
        ba.this$0.startActivity(resultIntent);
    }

    public final VideoParseBrowserActivity$1 browser;
    public final AlertDialog dialog;
    public final VideoInfo item;

    public PlayVideoClickListener(VideoParseBrowserActivity$1 browser, AlertDialog dialog, VideoInfo item) {
        this.browser = browser;
        this.dialog = dialog;
        this.item = item;
    }
}
