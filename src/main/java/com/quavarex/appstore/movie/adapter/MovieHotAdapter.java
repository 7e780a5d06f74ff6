/*
 * Binds rows that each hold a nested list of movies fetched for that row. On bind, a row picks a
 * URL piece and a title from its map and sends an HTTP request with the device's default WebView
 * user agent. On response, one field of the JSON reply becomes a list of maps shown through a
 * MovieItemAdapter. onMovieClick wraps a single movie as a one-element list and hands it to
 * ViewTextHelper.startActivityWithItem with the PlayerActivity name.
 */
package com.quavarex.appstore.movie.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.viewbinding.ViewBinding;

import com.quavarex.appstore.activity.tools.PlayerActivity;
import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMovieHotBinding;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonUtils;

import keys.MusicKeys;

import callback.HttpCallback;

import request.PayRequest;

public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MovieHotAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type, so RecyclerView does not reuse
        // one row's holder, and its nested list, for another row.
        return position;
    }

    @SuppressLint({"RestrictedApi", ""})
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMovieHotBinding itemBinding = (ItemMovieHotBinding) binding;
        // The large cache keeps up to 99 off-screen nested items bound, so they are not rebound
        // when scrolled back.
        itemBinding.rv.setItemViewCacheSize(99);
        itemBinding.newGo.setOnClickListener(MovieHotAdapter::handleNewGoClick);

        // url keeps this default unless the map's text matches one of the two values below, which
        // also set the title. Otherwise the title keeps whatever it already shows.
        String url = MusicKeys.getString("", "");
        if (androidx.constraintlayout.core.MapReader.readText("", "", item).equals(MusicKeys.getString("", ""))) {
            url = MusicKeys.getString("", "");
            itemBinding.title.setText("" + item.get(MusicKeys.getString("", "")) + item.get(MusicKeys.getString("", "")));
        } else if (androidx.constraintlayout.core.MapReader.readText("", "", item).equals(MusicKeys.getString("", ""))) {
            url = MusicKeys.getString("", "");
            itemBinding.title.setText(androidx.constraintlayout.core.MapReader.readText("", "", item));
        }
        PayRequest request = new PayRequest();
        // The address is joined from fixed parts, the chosen url piece and one value from the
        // row's map.
        request.url = MusicKeys.getString("", "") + url + MusicKeys.getString("", "") + item.get(MusicKeys.getString("", "")) + MusicKeys.getString("", "");
        request.setHeader(MusicKeys.getString("", ""), WebSettings.getDefaultUserAgent(context));
        // Each bind starts a new request. A reply replaces the nested adapter, and a failure
        // leaves the nested list as it was.
        request.build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(int code, Object response) {
                String msg = (String) response;
                HashMap<String, Object> result = new JsonUtils().fromJson(msg, new MovieMapTypeToken().type);
                // The chosen field is turned back into JSON and parsed again, so it comes back
                // typed as a list of maps.
                ArrayList<HashMap<String, Object>> movies = new JsonUtils().fromJson(new JsonUtils().toJson(result.get(MusicKeys.getString("", ""))), new MovieListTypeToken().type);
                TransitionManager.beginDelayedTransition(itemBinding.rv, new AutoTransition());
                MovieItemAdapter movieAdapter = new MovieItemAdapter(movies);
                movieAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.ItemClickRouter(9,MovieHotAdapter.this));
                itemBinding.rv.setAdapter(movieAdapter);
            }

            @Override
            public void onFailure(Exception e) {
            }

        });

    }

    private static void onNewGoClick(View view) {
    }

    public static void handleNewGoClick(View view) {
        onNewGoClick(view);
    }

    // a poster of a row opens like a poster of the movie home
    private void onMovieClick(View view, HashMap<String, Object> map, int position) {
        // Wraps the single tapped map as a one-element list so it can be passed with index 0.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        list.add(map);
        ViewTextHelper.startActivityWithItem(MusicKeys.getString("", ""), MusicKeys.getString("", ""), list, 0, PlayerActivity.class.getSimpleName(), context);
    }

    public static void onItemClick(MovieHotAdapter adapter, View view, HashMap<String, Object> map, int position) {
        adapter.onMovieClick(view, map, position);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieHotBinding.class;
    }

}
