/*
 * Parses the start-up answer into FirstActivity's statics, and only then wires the skip button
 * and, when a splash link is present, the splash image. A failed request falls to HttpCallback's
 * default chain, which ends in an empty logError.
 */
package com.quavarex.appstore.activity;

import java.util.HashMap;

import callback.HttpCallback;
import json.JsonException;
import json.JsonUtils;

/**
 * The start-up data's answer: fills the splash's statics and arms its skip button and the
 * splash picture's link.
 */
public final class StartupConfigCallback extends HttpCallback {

    public final FirstActivity activity;

    public StartupConfigCallback(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, Object result) {
        try {
            JsonUtils json = new JsonUtils();
            // Each section is serialized back to JSON and parsed again with a typed token. This
            // turns the generic parsed value into the map or list type its static holds.
            HashMap<String, Object> config = json.fromJson((String) result, new HashMapTypeToken().type);
            FirstActivity.appInfo = json.fromJson(json.toJson(config.get("appInfo")), new HashMapTypeToken().type);
            FirstActivity.data = json.fromJson(json.toJson(config.get("data")), new HashMapTypeToken().type);
            FirstActivity.four_config = json.fromJson(json.toJson(config.get("four_config")), new HashMapTypeToken().type);
            FirstActivity.fourItem = json.fromJson(json.toJson(config.get("fourItem")), new HashMapListTypeToken().type);
            FirstActivity.shortvideo_api = json.fromJson(json.toJson(config.get("shortvideo_api")), new HashMapListTypeToken().type);
        } catch (JsonException | ClassCastException e) {
            e.printStackTrace();
            return;
        }
        activity.binding.materialbutton1.setOnClickListener(new ClickHandler(2, this));
        Object link = FirstActivity.appInfo.get("splashUrl");
        if (link != null) {
            activity.binding.image.setOnClickListener(new ActionClickListener(0, this, String.valueOf(link)));
        }
    }
}
