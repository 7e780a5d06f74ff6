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
        return switch (viewType) {
            case 0 -> ItemMusicHeaderBinding.class;
            default -> ItemMusicSonglistBinding.class;
        };
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> allData) {
        switch (viewType) {
            case 0 -> {
                ItemMusicHeaderBinding headerBinding = (ItemMusicHeaderBinding) binding;
                headerBinding.newGo.setOnClickListener(this::openSecondTab);
                PayRequest request = new PayRequest();
                request.key = MusicKeys.key("", "");
                String referer=MusicKeys.key("","");
                request.post(referer, WebSettings.getDefaultUserAgent(context));
                request.build().enqueue(new HttpCallback() {
                    @Override
                    public void onResult(int statusCode, Object body) {
                        if (statusCode != 200) {
                            return;
                        }
                        String bodyS = (String) body;
                        HashMap<String, Object> response = (HashMap<String, Object>) new JsonUtils().fromJson(bodyS, new MapTypeToken().type);
                        Object o = response.get(MusicKeys.key("", ""));
                        String json1 = new JsonUtils().toJson(o);
                        ArrayList<HashMap<String, Object>> response2 = (ArrayList<HashMap<String, Object>>) new JsonUtils().fromJson(json1, new RecordListTypeToken().type);
                        if (response2 == null || response2.isEmpty()) {
                            return;
                        }
                        HashMap<String, Object> map1 = response2.get(0);
                        Object o2 = map1.get(MusicKeys.key("", ""));
                        String s2 = new JsonUtils().toJson(o2);
                        ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) new JsonUtils().fromJson(s2, new SongListTypeToken().type);
                        BaseAdapter<HashMap<String, Object>> adapter = new MusicPlayListTwoAdapter(list);
                        adapter.setOnItemClickListener(new ItemClickDispatcher(5, MusicPlayListAdapter.this));
                        headerBinding.rv.setItemViewCacheSize(99);
                        headerBinding.rv.setAdapter(adapter);
                    }
                    @Override
                    public void onError(Exception err) {

                    }
                });
            }
            default -> {
                ItemMusicSonglistBinding rc = (ItemMusicSonglistBinding) binding;
                ViewTextHelper.setTextFromMap("", "", data, rc.name);
                rc.listencnt.setText(CountFormatter.format(Integer.parseInt(String.valueOf(data.get(MusicKeys.key("", "")))), false));
                Glide.with(context)
                        .load(String.valueOf(data.get(MusicKeys.key("", ""))))
                        .dontAnimate()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE)
                        .apply(TransformOptions.of(new CornerTransform(300, true)))
                        .into(rc.image);

            }
        }
    }

    private void openSecondTab(View view) {
        ((MusicActivity) context).getBinding().viewPager.setCurrentItem(2);
    }

    public static void openSecondTab(MusicPlayListAdapter adapter, View view) {
        adapter.openSecondTab(view);
    }


}
