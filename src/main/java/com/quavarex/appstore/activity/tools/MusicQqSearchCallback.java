/*
 * Handles the HTTP reply of a song lookup. The loading dialog is closed first on both success and
 * failure. On success the JSON body is parsed to a map, one entry is serialized and parsed again
 * as a map, and that map goes to MusicQqActivity.handleResult for the activity of the owning
 * song-list callback.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import app.dialog.DialogUtils;
import callback.HttpCallback;
import json.JsonUtils;
import keys.MusicKeys;

public final class MusicQqSearchCallback extends HttpCallback {
    @Override
    public void onSuccess(int code, Object data) {
        String json = (String) data;
        DialogUtils.dialog.dismiss();
        // A parse exception is printed and handleResult is skipped, so the activity receives no
        // result.
        try {
            HashMap hash = (HashMap) new JsonUtils().fromJson(json, new MapHolderTypeToken2().type);
            // Passing the nested value through toJson and then fromJson turns the generic
            // structure from the first parse into the type captured by MapHolderTypeToken3.
            HashMap url_list = (HashMap) new JsonUtils().fromJson(new JsonUtils().toJson(hash.get(MusicKeys.decode("", ""))), new MapHolderTypeToken3().type);
            MusicQqActivity.handleResult(listener.activity, url_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception msg) {
        msg.printStackTrace();
        DialogUtils.dialog.dismiss();
    }

    public MusicQqSearchCallback(MusicQqSongListCallback listener) {
        this.listener = listener;
    }

    public final MusicQqSongListCallback listener;
}
