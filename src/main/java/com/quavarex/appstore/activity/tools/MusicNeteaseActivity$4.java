package com.quavarex.appstore.activity.tools;

import com.quavarex.appstore.adapter.MusicNeteaseAdapter;
import com.quavarex.appstore.databinding.ActivityMusicNeteaseBinding;

import java.util.HashMap;

import app.dialog.DialogUtils;
import callback.HttpCallback;
import json.JsonUtils;
import keys.MusicKeys;
import listener.MusicNeteaseClickListener;

/** The answer of a NetEase music search: the songs, listed. */
public final class MusicNeteaseActivity$4 extends HttpCallback {
    public final MusicNeteaseActivity this$0;

    public MusicNeteaseActivity$4(MusicNeteaseActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(int code, Object data) {
        DialogUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new JsonUtils().fromJson((String) data, new HashMapHolderTypeToken().type);
            MusicNeteaseActivity.setToken(this$0, String.valueOf(map.get(MusicKeys.decode("", ""))));
            MusicNeteaseAdapter adapter = new MusicNeteaseAdapter(new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new MapListHolderTypeToken().type));
            adapter.setOnMoreClickListener(new MusicNeteaseClickListener(this, MusicNeteaseActivity.getToken(this$0)));
            adapter.setOnItemClickListener(this$0.player);
            ((ActivityMusicNeteaseBinding) this$0.binding).rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        DialogUtils.loadingDialog.dismiss();
    }
}
