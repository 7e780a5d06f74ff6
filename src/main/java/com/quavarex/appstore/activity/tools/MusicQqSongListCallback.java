/*
 * Handles the answer to a QQ song search. It closes the loading dialog and parses the JSON into a
 * map. One value of that map, re-read as a list of maps, is stored on the activity as its song
 * data and shown through a MusicQqAdapter. Row clicks go to the activity's player, and "more"
 * clicks go to a MusicQqMoreListener given another value of the answer as text. Parse errors are
 * printed and leave the list unchanged.
 */
package com.quavarex.appstore.activity.tools;

import com.quavarex.appstore.adapter.MusicQqAdapter;

import java.util.HashMap;

import app.dialog.DialogUtils;
import callback.HttpCallback;
import json.JsonUtils;
import keys.MusicKeys;
import listener.MusicQqMoreListener;

/** The answer of a QQ music search: the songs, listed. */
public final class MusicQqSongListCallback extends HttpCallback {
    public final MusicQqActivity activity;

    public MusicQqSongListCallback(MusicQqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, Object data) {
        // Dismissed first, so the dialog closes whether or not parsing succeeds.
        DialogUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new JsonUtils().fromJson((String) data, new HashMapTypeToken().type);
            // Stored on the activity before the adapter is built, and the adapter is given the
            // list read back from the activity.
            MusicQqActivity.setData(activity, new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new MapListTypeToken().type));
            MusicQqAdapter adapter = new MusicQqAdapter(MusicQqActivity.getData(activity));
            // String.valueOf gives the text "null" if the answer lacks this value.
            adapter.setOnMoreClickListener(new MusicQqMoreListener(this, String.valueOf(map.get(MusicKeys.decode("", "")))));
            adapter.setOnItemClickListener(activity.player);
            activity.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // Dismissed on failure as well, so the dialog never outlives the request.
        DialogUtils.loadingDialog.dismiss();
    }
}
