/*
 * Handles the HTTP reply for a song request. On success it closes the shared loading dialog,
 * parses the body into a map and passes it to MusicNeteaseActivity.handleSongData with the owner's
 * activity. On failure it prints the error and closes the dialog.
 */
package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import app.dialog.DialogUtils;
import json.JsonUtils;
import callback.HttpCallback;

public final class NeteaseResponseCallback extends HttpCallback {
    public final MusicNeteaseSongListCallback owner;

    public NeteaseResponseCallback(MusicNeteaseSongListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        final String resultString = (String) response;
        DialogUtils.loadingDialog.dismiss();
        // Errors from parsing or handling are only printed, and nothing is shown to the user.
        try {
            HashMap songData = (HashMap) new JsonUtils().fromJson(resultString, new MapHolderTypeToken().type);
            MusicNeteaseActivity.handleSongData(this.owner.activity, songData);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        exception.printStackTrace();
        DialogUtils.loadingDialog.dismiss();
    }
}
