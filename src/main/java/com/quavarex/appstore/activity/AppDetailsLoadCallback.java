/*
 * Handles the HTTP response for a details screen. It parses the JSON body into the host activity's
 * map, turns one nested value into the activity's list of maps, and cuts that list down to eight
 * random entries when it holds eight or more. It then binds the list to the recycler view through
 * an AppAdapter. openDetail starts another AppDetailsActivity for a tapped position, copying
 * extras from the current screen. A failed request is ignored.
 */
package com.quavarex.appstore.activity;

import strings.TextResources;

import android.content.Intent;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.quavarex.appstore.adapter.AppAdapter;
import com.quavarex.appstore.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import callback.HttpCallback;
import json.JsonException;
import json.JsonUtils;
import listener.ItemClickListener;

public final class AppDetailsLoadCallback
        extends HttpCallback {

    /**
     * Gives this callback the AppDetailsActivity whose map, list and binding it reads and
     * replaces; both onSuccess and openDetail reach the activity only through this field.
     */
    public final SiftAppsHost host;

    @Override
    public final void onFailure(Exception e) {
    }

    /**
     * position must be a valid index into the activity's current list. The extras carry the VIP
     * value, dom, a string taken from this screen's own intent, and dom joined with a field of the
     * tapped entry.
     */
    public static void openDetail(AppDetailsLoadCallback loadCallback, int position) {
        SiftAppsHost host = loadCallback.host;
        Intent intent = new Intent(host.activity, AppDetailsActivity.class);
        String vipKey = TextResources.getKey("", "");
        AppDetailsActivity activity = host.activity;
        intent.putExtra(vipKey, AppDetailsActivity.getVip(activity));
        intent.putExtra(TextResources.getKey("", ""), activity.dom);
        intent.putExtra(TextResources.getKey("", ""),
                activity.getIntent().getStringExtra(TextResources.getKey("", "")));
        intent.putExtra(TextResources.getKey("", ""),
                activity.dom + TextResources.getKey("", "")
                        + ((HashMap) AppDetailsActivity.getListmap(activity).get(position))
                        .get(TextResources.getKey("", "")));
        activity.startActivity(intent);
    }

    @Override
    public final void onSuccess(int code, Object result) {
        String response = (String) result;
        try {
            AppDetailsActivity activity = host.activity;
            activity.map = new JsonUtils().fromJson(response, new HashMapTypeToken().type);
            // Serialising the nested value and parsing it again turns the untyped JSON object into
            // a typed list of maps.
            AppDetailsActivity.setListmap(activity,
                    new JsonUtils().fromJson(new JsonUtils()
                            .toJson(activity.map.get(TextResources.getKey("", ""))), new MapListTypeToken3().type));
            // Animates the list change that follows on the root view.
            TransitionManager.beginDelayedTransition(AppDetailsActivity.getBinding(activity).getRoot(), new AutoTransition());
            if (AppDetailsActivity.getListmap(activity).size() >= 8) {
                // keep 8 randomly picked entries
                ArrayList picked = new ArrayList<>();

                // Each pass removes the picked entry, so no entry is chosen twice. With 10
                // entries, the first index falls in 0 to 9 and the next in 0 to 8; after eight
                // passes the two entries left over are dropped. A list of exactly eight is only
                // reordered.
                for (int n = 0; n < 8; n++) {
                    int index = (int) (Math.random() * AppDetailsActivity.getListmap(activity).size());
                    picked.add(AppDetailsActivity.getListmap(activity).remove(index));
                }

                AppDetailsActivity.setListmap(activity, picked);
            }

            BaseAdapter adapter = new AppAdapter(AppDetailsActivity.getListmap(activity));
            adapter.setOnItemClickListener(new ItemClickListener(6, this));
            AppDetailsActivity.getBinding(activity).rv.setAdapter(adapter);
        } catch (JsonException e) {
            // JSON errors are only logged, and map may already have been replaced by then.
            e.printStackTrace();
        }
    }

    public AppDetailsLoadCallback(SiftAppsHost host) {
        this.host = host;
    }
}
