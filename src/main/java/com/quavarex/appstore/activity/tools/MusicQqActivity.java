/*
 * QQ music search screen built on the shared bars, search menu and play bar. search sends the
 * typed key and the current page number to a URL made from a prefix and fixed parts.
 * MusicQqSongListCallback parses the answer, stores the rows through setData and fills the list.
 * When a song's links arrive, handleResult shows their names in a dialog and keeps the links in
 * urls in the same order, and the chosen index is played by player. The static accessors give the
 * click dispatchers and callbacks access to private state.
 */
package com.quavarex.appstore.activity.tools;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.activity.DialogDispatchClickListener;
import com.quavarex.appstore.activity.ToolsClickDispatcher;
import com.quavarex.appstore.databinding.ActivityMusicQqBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.DialogUtils;
import keys.MusicKeys;
import request.PayRequest;

public class MusicQqActivity extends MusicSearchActivity<ActivityMusicQqBinding> {
    /**
     * The list callback sets this as the click listener of every row, so a tapped row plays
     * through it.
     */
    final MusicQqSongPlayer player = new MusicQqSongPlayer(this);
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * Filled by showUrls in the iteration order of the link map, so index i holds the link of the
     * dialog's i-th title.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Sent with every search. It starts at 1 and changes only through setPage.
     */
    private int page = 1;

    public static Runnable getUpdateRunnable(MusicQqActivity activity) {
        return getProgressRunnable(activity);
    }

    public static String getUrlPrefix(MusicQqActivity activity) {
        return MusicKeys.decode("", "");
    }

    public static ArrayList getData(MusicQqActivity activity) {
        return activity.data;
    }

    public static void setData(MusicQqActivity activity, ArrayList arrayList) {
        activity.data = arrayList;
    }

    public static int getPage(MusicQqActivity activity) {
        return activity.page;
    }

    public static void setPage(MusicQqActivity activity, int page) {
        activity.page = page;
    }

    public static void handleResult(MusicQqActivity activity, HashMap urlMap) {
        activity.showUrls(urlMap);
    }

    public static void onSourceSelected(MusicQqActivity activity, DialogInterface dialogInterface, int i) {
        // i is the position of the picked dialog item. It indexes the urls list that showUrls
        // built from the same map the dialog was built from.
        activity.player.play(activity.urls.get(i));
    }

    public static void onBackClick(MusicQqActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void onDownloadClick(MusicQqActivity activity, View view) {
        activity.download(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initBars();
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(8, this));
        binding.downCard.setOnClickListener(new ToolsClickDispatcher(7, this));
    }

    @Override
    void search(String key) {
        // An empty or null key only shows a toast and sends nothing.
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
        } else if (!DialogUtils.isNetworkConnected()) {
            DialogUtils.showLoadingDialog(context);
            PayRequest request = new PayRequest();
            // Example shape: prefix, fixed part, key, fixed part, page; the key is appended
            // exactly as typed, and page is 1 unless setPage changed it.
            request.url = getUrlPrefix(this) + MusicKeys.decode("", "") + key + MusicKeys.decode("", "") + page;
            request.execute().enqueue(new MusicQqSongListCallback(this));
        }
    }

    private void showUrls(HashMap<String, Object> urlMap) {
        // A fresh list for each map, so links from an earlier song do not stay behind.
        urls = new ArrayList<>();
        // keySet and values of the same unchanged HashMap iterate in matching order, which pairs
        // each dialog title with the link stored at the same index.
        for (Object link : urlMap.values()) {
            urls.add(String.valueOf(link));
        }
        new MaterialAlertDialogBuilder(context)
                .setTitle(MusicKeys.decode("", ""))
                .setItems(urlMap.keySet().toArray(new String[0]), new DialogDispatchClickListener(this, 1))
                .show();
    }
}
