/*
 * Handles the answer to a NetEase song search. It closes the loading dialog and reads the JSON
 * text into a map. One value of that map is stored on the activity as a token, and another value,
 * re-read as a list of maps, is shown in the activity's list through a MusicNeteaseAdapter. Row
 * clicks go to the activity's player, and "more" clicks go to a MusicNeteaseClickListener built
 * from this callback and the token. Any exception while parsing is printed, and the list stays as
 * it was.
 */
package com.quavarex.appstore.activity.tools;

import com.quavarex.appstore.adapter.MusicNeteaseAdapter;

import java.util.HashMap;

import app.dialog.DialogUtils;
import callback.HttpCallback;
import json.JsonUtils;
import keys.MusicKeys;
import listener.MusicNeteaseClickListener;

/** The answer of a NetEase music search: the songs, listed. */
public final class MusicNeteaseSongListCallback extends HttpCallback {
    public final MusicNeteaseActivity activity;

    public MusicNeteaseSongListCallback(MusicNeteaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, Object data) {
        // Dismissed before parsing, so the dialog closes even when the answer cannot be read.
        DialogUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new JsonUtils().fromJson((String) data, new HashMapHolderTypeToken().type);
            // String.valueOf turns a missing value into the text "null" instead of failing.
            MusicNeteaseActivity.setToken(activity, String.valueOf(map.get(MusicKeys.decode("", ""))));
            // The value is written back to JSON and read again with the list type, which turns the
            // generic first parse into a list of maps for the adapter.
            MusicNeteaseAdapter adapter = new MusicNeteaseAdapter(new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new MapListHolderTypeToken().type));
            // The token read here is the one stored from this same answer just above.
            adapter.setOnMoreClickListener(new MusicNeteaseClickListener(this, MusicNeteaseActivity.getToken(activity)));
            adapter.setOnItemClickListener(activity.player);
            activity.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // Also dismissed on failure, so the loading dialog does not stay up after a failed
        // request.
        DialogUtils.loadingDialog.dismiss();
    }
}
