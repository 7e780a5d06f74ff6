/*
 * Shows a grid of playlists, fetched when the fragment is lazily loaded. lazyLoad shows the
 * loading dialog and requests a fixed key through getPlayList. The response is unwrapped through
 * two nested maps to a list, and a null header row is inserted at index 0. The list is then shown
 * in a three-column grid with a header span lookup, and a playlist click is handed to a listener
 * that receives this fragment.
 */
package com.quavarex.appstore.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.dialog.DialogUtils;
import listener.PlayListClickListener;

import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentMusicTwoBinding;
import com.quavarex.appstore.music.adapter.MusicPlayListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import keys.MusicKeys;
import json.JsonUtils;
import request.PayRequest;
import callback.HttpCallback;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {


    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding viewBinding, FragmentActivity activity) {
        viewBinding.rv.setItemViewCacheSize(9999);

    }

    @Override
    public void lazyLoad() {
        // getPlayList only dismisses the dialog, so a caller must show it first, as done here.
        DialogUtils.showLoadingDialog(context);
        getPlayList(MusicKeys.getKey("", ""));

    }

    public void getPlayList(String key) {
        PayRequest payRequest = new PayRequest();
        payRequest.url = MusicKeys.getKey("", "") + key;
        // One request header is set to this device's default WebView user agent, read through
        // context.
        payRequest.setHeader(MusicKeys.getKey("", ""), WebSettings.getDefaultUserAgent(context));
        payRequest.send().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int rspCode, Object result) {
                DialogUtils.loadingDialog.dismiss();
                HashMap<String, Object> response = new JsonUtils().fromJson((String) result, new HashMapSecondTypeToken().type);
                HashMap<String, Object> data = new JsonUtils().fromJson(new JsonUtils().toJson(response.get(MusicKeys.getKey("", ""))), new HashMapPlayListTypeToken().type);
                ArrayList<HashMap<String, Object>> playlists = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new ListMapSecondTypeToken().type);
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // 位置0留空，作为头部
                playlists.add(0, null);
                // The adapter gets the list with the null at index 0, so each playlist sits one
                // position later than in the response. For example, the first playlist appears at
                // adapter position 1.
                BaseAdapter adapter = new MusicPlayListAdapter(playlists);
                adapter.setOnItemClickListener(new PlayListClickListener(6, MusicTwoFragment.this));
                // Three spans per row. Enabling the span index cache lets the manager reuse
                // computed span indices instead of recomputing them on each layout.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup());
                gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
                binding.rv.setLayoutManager(gridLayoutManager);
                binding.rv.setAdapter(adapter);

            }

            @Override
            public void onError(Exception e) {
                DialogUtils.loadingDialog.dismiss();
            }
        });

    }

}
