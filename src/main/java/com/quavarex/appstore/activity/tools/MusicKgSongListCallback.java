/*
 * Turns a search answer into the screen's song list, closing the loading dialog first.
 */
package com.quavarex.appstore.activity.tools;

import com.quavarex.appstore.adapter.MusicKgAdapter;

import java.util.HashMap;

import app.dialog.DialogUtils;
import callback.HttpCallback;
import json.JsonUtils;
import keys.MusicKeys;

/** The answer of a Kugou music search: the songs, listed. */
public final class MusicKgSongListCallback extends HttpCallback {
    public final MusicKgActivity activity;

    public MusicKgSongListCallback(MusicKgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, Object data) {
        // Dismissed before parsing, so a bad body still closes the dialog.
        DialogUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new JsonUtils().fromJson((String) data, new ObjectMapTypeToken().type);
            // The songs sit under a decoded key and are re-serialized and parsed with a typed
            // token. Any failure is caught below and leaves the previous adapter in place.
            MusicKgAdapter adapter = new MusicKgAdapter(new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new HashMapArrayListTypeToken().type));
            adapter.setOnItemClickListener(activity.player);
            activity.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // This override replaces the default chain, so a failure only logs and dismisses.
        e.printStackTrace();
        DialogUtils.loadingDialog.dismiss();
    }
}
