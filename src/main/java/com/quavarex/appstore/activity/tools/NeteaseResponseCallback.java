package com.quavarex.appstore.activity.tools;

import java.util.HashMap;

import app.dialog.DialogUtils;
import json.JsonUtils;
import callback.HttpCallback;

public final class NeteaseResponseCallback extends HttpCallback {
    public final MusicNeteaseActivity$4 owner;

    public NeteaseResponseCallback(MusicNeteaseActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int code, Object response) {
        final String resultString = (String) response;
        DialogUtils.loadingDialog.dismiss();
        try {
            HashMap songData = (HashMap) new JsonUtils().fromJson(resultString, new MapHolderTypeToken().type);
            MusicNeteaseActivity.handleSongData(this.owner.this$0, songData);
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
