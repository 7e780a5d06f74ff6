/*
 * Closes the choice dialog and opens PlayerActivity for a parsed video. Three extras, keyed by
 * strings from MusicKeys.decode, are passed: the video's URL, the browser activity's current
 * toolbar title, and the boolean false.
 */
package com.quavarex.appstore.activity.tools;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


import videoparse.VideoInfo;
import keys.MusicKeys;

public final class PlayVideoClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent resultIntent = new Intent();
        resultIntent.putExtra(MusicKeys.decode("", ""), item.getUrl());
        resultIntent.putExtra(MusicKeys.decode("", ""), browser.activity.binding.toolbar.getTitle());
        resultIntent.putExtra(MusicKeys.decode("", ""), false);
        // setClass with the browser activity's context makes the intent explicit, so
        // PlayerActivity is the component started.
        resultIntent.setClass(browser.activity.context, PlayerActivity.class);
        browser.activity.startActivity(resultIntent);
    }

    public final VideoParseBrowserResult browser;
    public final AlertDialog dialog;
    public final VideoInfo item;

    public PlayVideoClickListener(VideoParseBrowserResult browser, AlertDialog dialog, VideoInfo item) {
        this.browser = browser;
        this.dialog = dialog;
        this.item = item;
    }
}
