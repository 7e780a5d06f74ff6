/*
 * Music search screen: back and download clicks come through dispatchers, and search sends the key
 * as a request whose answer MusicKgSongListCallback turns into the list. Every list that callback
 * builds sends its row clicks to the one player held here.
 */
package com.quavarex.appstore.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.search.ViewClickDispatcher;
import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.databinding.ActivityMusicKgBinding;

import app.dialog.DialogUtils;
import keys.MusicKeys;
import request.PayRequest;

public class MusicKgActivity extends MusicSearchActivity<ActivityMusicKgBinding> {
    /**
     * One player for the whole screen; each new song list's adapter gets it as its item click
     * listener.
     */
    final MusicKgSongPlayer player = new MusicKgSongPlayer(this);

    public static void onBackClick(MusicKgActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onDownloadClick(MusicKgActivity activity, View view) {
        activity.download(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initBars();
        binding.toolbar.setNavigationOnClickListener(new ViewClickDispatcher(3, this));
        binding.downCard.setOnClickListener(new ToolsClickDispatcher(6, this));
    }

    @Override
    void search(String key) {
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
        } else if (!DialogUtils.isNetworkConnected()) {
            // Shown before the request because MusicKgSongListCallback dismisses
            // DialogUtils.loadingDialog on both success and failure.
            DialogUtils.showLoadingDialog(context);
            PayRequest request = new PayRequest();
            // The key is appended directly after a decoded base address.
            request.url = MusicKeys.decode("", "") + key;
            request.execute().enqueue(new MusicKgSongListCallback(this));
        }
    }
}
