/*
 * Binds a music list whose position 0 is a header and whose other rows each show one song list
 * map. Each time the header binds it posts a request and, on a 200 response, unwraps a records
 * list from the body and hands the song list of the first record to a nested
 * MusicPlayListTwoAdapter. Song list rows show a name, a formatted listen count and a
 * round-cornered cover. The header button moves the hosting MusicActivity's pager to page 2.
 */
package com.quavarex.appstore.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ItemMusicHeaderBinding;
import com.quavarex.appstore.databinding.ItemMusicSonglistBinding;
import com.quavarex.appstore.music.activity.MusicActivity;

import java.util.ArrayList;
import java.util.HashMap;

import dispatch.ItemClickDispatcher;

import json.JsonUtils;

import request.PayRequest;

import keys.MusicKeys;

import transform.CornerTransform;

import format.CountFormatter;

import callback.HttpCallback;

import options.TransformOptions;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Type 0 arrives only for position 0, since getItemViewType returns the position; every
        // other value gets the song list row.
        return switch (viewType) {
            case 0 -> ItemMusicHeaderBinding.class;
            default -> ItemMusicSonglistBinding.class;
        };
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Each position is its own view type, so rows of different positions never share a
        // recycled view and the header is exactly position 0.
        return position;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> allData) {
        switch (viewType) {
            case 0 -> {
                ItemMusicHeaderBinding headerBinding = (ItemMusicHeaderBinding) binding;
                headerBinding.newGo.setOnClickListener(this::openPlaylistsTab);
                // The request key and the referer both come from MusicKeys, and the referer is
                // posted with the device's default user agent.
                PayRequest request = new PayRequest();
                request.key = MusicKeys.key("", "");
                String referer=MusicKeys.key("","");
                request.post(referer, WebSettings.getDefaultUserAgent(context));
                request.build().enqueue(new HttpCallback() {
                    @Override
                    public void onResult(int statusCode, Object body) {
                        // A non-200 status stops here, so the nested list gets no adapter.
                        if (statusCode != 200) {
                            return;
                        }
                        String json = (String) body;
                        // The body is parsed in stages: to a generic map, then the value under a
                        // MusicKeys entry is serialised again and parsed as a list of maps.
                        HashMap<String, Object> result = new JsonUtils().fromJson(json, new MapTypeToken().type);
                        Object recordsValue = result.get(MusicKeys.key("", ""));
                        String recordsJson = new JsonUtils().toJson(recordsValue);
                        ArrayList<HashMap<String, Object>> records = new JsonUtils().fromJson(recordsJson, new RecordListTypeToken().type);
                        // A missing or empty records list stops here; only the first record is
                        // used below.
                        if (records == null || records.isEmpty()) {
                            return;
                        }
                        HashMap<String, Object> firstRecord = records.get(0);
                        Object songsValue = firstRecord.get(MusicKeys.key("", ""));
                        String songsJson = new JsonUtils().toJson(songsValue);
                        ArrayList<HashMap<String, Object>> songs = new JsonUtils().fromJson(songsJson, new SongListTypeToken().type);
                        // The nested adapter shows the first record's songs, and its clicks go
                        // through an ItemClickDispatcher built with 5 and this outer adapter.
                        BaseAdapter<HashMap<String, Object>> adapter = new MusicPlayListTwoAdapter(songs);
                        adapter.setOnItemClickListener(new ItemClickDispatcher(5, MusicPlayListAdapter.this));
                        // Lets the nested RecyclerView keep up to 99 off-screen rows bound before
                        // passing them to its recycled pool.
                        headerBinding.rv.setItemViewCacheSize(99);
                        headerBinding.rv.setAdapter(adapter);
                    }
                    @Override
                    public void onError(Exception err) {

                    }
                });
            }
            default -> {
                ItemMusicSonglistBinding itemBinding = (ItemMusicSonglistBinding) binding;
                ViewTextHelper.setTextFromMap("", "", data, itemBinding.name);
                // The listen count must print as a whole number: a missing value becomes "null",
                // and Integer.parseInt throws NumberFormatException for that or any non-integer
                // text.
                itemBinding.listencnt.setText(CountFormatter.format(Integer.parseInt(String.valueOf(data.get(MusicKeys.key("", "")))), false));
                Glide.with(context)
                        .load(String.valueOf(data.get(MusicKeys.key("", ""))))
                        .dontAnimate()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE)
                        .apply(TransformOptions.of(new CornerTransform(300, true)))
                        .into(itemBinding.image);

            }
        }
    }

    /**
     * Casts context to MusicActivity, so the adapter must live inside that activity, then jumps
     * its pager to index 2.
     */
    private void openPlaylistsTab(View view) {
        ((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);
    }

    public static void openPlaylistsTab(MusicPlayListAdapter adapter, View view) {
        adapter.openPlaylistsTab(view);
    }


}
