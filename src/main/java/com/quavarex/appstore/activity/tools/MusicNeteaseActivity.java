/*
 * Music search screen with a slider over four options; optionValues and optionNames are parallel
 * arrays that the slider's positions index. search records the key only when it sends a request,
 * so reload repeats the last search that was sent. The static accessors expose the slider, token,
 * query and address parts to other classes.
 */
package com.quavarex.appstore.activity.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.search.ViewClickDispatcher;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.databinding.ActivityMusicNeteaseBinding;

import java.util.HashMap;

import app.dialog.DialogUtils;
import app.music.listener.MusicEventDispatcher;
import keys.MusicKeys;
import request.PayRequest;

public class MusicNeteaseActivity extends MusicSearchActivity<ActivityMusicNeteaseBinding> {
    final MusicNeteaseSongPlayer player = new MusicNeteaseSongPlayer(this);
    /**
     * Same length as optionNames; the slider's top value is derived from this length.
     */
    private final String[] optionValues = {MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", "")};
    private final String[] optionNames = {MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", ""), MusicKeys.decode("", "")};
    private String token;
    private String query;

    /**
     * Ignores its argument and returns a decoded constant; getUrlPath does the same.
     */
    public static String getUrlPrefix(MusicNeteaseActivity activity) {
        return MusicKeys.decode("", "");
    }

    public static String getUrlPath(MusicNeteaseActivity activity) {
        return MusicKeys.decode("", "");
    }

    public static String[] getOptionValues(MusicNeteaseActivity activity) {
        return activity.optionValues;
    }

    public static int getSelectedIndex(MusicNeteaseActivity activity) {
        // The slider's float value is truncated toward zero. With valueTo set to length minus 1,
        // the index runs from 0 to 3.
        return (int) activity.binding.slider.getValue();
    }

    public static String formatLabel(MusicNeteaseActivity activity, float value) {
        // Indexes by the truncated value, so 3.0 gives the fourth name. A value above 3 would be
        // out of range, which valueTo keeps the slider from producing.
        return activity.optionNames[(int) value];
    }

    public static String getToken(MusicNeteaseActivity activity) {
        return activity.token;
    }

    public static void setToken(MusicNeteaseActivity activity, String token) {
        activity.token = token;
    }

    public static String getCurrentQuery(MusicNeteaseActivity activity) {
        return activity.query;
    }

    public static void reload(MusicNeteaseActivity activity, String query) {
        activity.search(query);
    }

    public static void handleSongData(MusicNeteaseActivity activity, HashMap songData) {
        // Hands the value under a decoded key to the screen's player; a missing key gives the
        // string "null".
        activity.player.play(String.valueOf(songData.get(MusicKeys.decode("", ""))));
    }

    public static void onBackClick(MusicNeteaseActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onDownloadClick(MusicNeteaseActivity activity, View view) {
        activity.download(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initBars();
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(7, this));
        binding.downCard.setOnClickListener(new ViewClickDispatcher(4, this));
        // Four options give a top value of 3, the last index of both arrays.
        binding.slider.setValueTo(optionValues.length - 1);
        binding.slider.setLabelFormatter(new MusicEventDispatcher(0, this));
    }

    @Override
    void search(String key) {
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
        } else if (!DialogUtils.isNetworkConnected()) {
            // Saved only when a request is about to be sent, so an empty key leaves the previous
            // query in place for reload.
            query = key;
            DialogUtils.showLoadingDialog(context);
            PayRequest request = new PayRequest();
            // The address is the prefix, then a decoded segment, then the key as typed.
            request.url = getUrlPrefix(this) + MusicKeys.decode("", "") + key;
            request.execute().enqueue(new MusicNeteaseSongListCallback(this));
        }
    }
}
