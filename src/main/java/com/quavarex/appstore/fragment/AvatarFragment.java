/*
 * Paged list of avatars in a pull-to-refresh layout. Pages are fetched from addresses built from
 * baseUrl and an offset. The first showing triggers autoRefresh, whose listener runs refreshData:
 * it resets the offset to 0, fetches, takes the list out of the JSON in three steps and installs a
 * new AvatarAdapter. Load-more adds 30 to the offset, appends the next batch to listmap and
 * notifies the adapter of the inserted range. A failed load-more takes the 30 back. Both callbacks
 * share and overwrite the fields map, listmap and moreList.
 */
package com.quavarex.appstore.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.quavarex.appstore.adapter.AvatarAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentAvatarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import json.JsonException;
import json.JsonUtils;

import keys.MusicKeys;

import app.dialog.DialogUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import listener.ItemClickListener;

import request.PayRequest;

import callback.HttpCallback;

public class AvatarFragment extends BaseFragment<FragmentAvatarBinding> {
    private String baseUrl;
    /**
     * Overwritten twice on each answer: first with the whole parsed answer, then with one inner
     * object of it.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * All rows fetched so far. A refresh replaces it, and a load-more adds to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the latest loaded batch. Its size gives the range to insert.
     */
    private ArrayList<HashMap<String, Object>> moreList = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Offset of the last page requested, moving in steps of 30: 0, 30, 60, and so on.
     */
    private int pageOffset = 0;

    public AvatarFragment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void lazyLoad() {
        // Starts the refresh, which calls the refresh listener set in onInitView, so the first
        // load goes through refreshData.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAvatarBinding binding, FragmentActivity activity) {
        // A very large view cache keeps bound rows instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
    }

    private void refreshData(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
        if (!DialogUtils.isNetworkConnected()) {
            // Reset before the URL is built, so a refresh always asks for the first page.
            pageOffset = 0;
            // The offset sits between fixed parts that follow baseUrl.
            String url = MusicKeys.getKey("", "") + baseUrl + MusicKeys.getKey("", "") + pageOffset + MusicKeys.getKey("", "");
            PayRequest request = new PayRequest();
            request.url = url;
            request.request().enqueue(new HttpCallback() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object object) {
                    String response = (String) object;
                    // Ends the refresh animation as a success as soon as any answer arrives,
                    // before parsing.
                    binding.srl.finishRefresh(true);
                    try {
                        // Step one of three: the whole answer becomes a map. The next two steps
                        // write a nested value back to JSON and read it again with the wanted
                        // type.
                        map = new JsonUtils().getListmap(response, new HashMapTypeTokenC().getType());
                        map = new JsonUtils().getListmap(new JsonUtils().setListmap(map.get(MusicKeys.getKey("", ""))), new HashMapStringObjectTokenC().getType());
                        // A new list replaces the old one, and a new adapter is built on it below.
                        listmap = new JsonUtils().getListmap(new JsonUtils().setListmap(map.get(MusicKeys.getKey("", ""))), new ArrayListMapTypeTokenD().getType());
                        //刷新界面
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        AvatarAdapter adapter = new AvatarAdapter(listmap);
                        // this here is the anonymous HttpCallback, not the fragment.
                        adapter.setOnItemClickListener(new ItemClickListener(3,this));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception error) {
                    // Only ends the animation. The list stays, and the offset is already 0.
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    private void loadMoreData(FragmentAvatarBinding binding, RefreshLayout refreshLayout) {
        if (!DialogUtils.isNetworkConnected()) {
            // Advanced before the request, for example from 0 to 30 for the second page. onFailure
            // takes it back.
            pageOffset += 30;
            String url = MusicKeys.getKey("", "") + baseUrl + MusicKeys.getKey("", "") + pageOffset + MusicKeys.getKey("", "");
            PayRequest request = new PayRequest();
            request.url = url;
            request.request().enqueue(new HttpCallback() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object object) {
                    String response = (String) object;
                    // Ends the load-more animation as a success before parsing.
                    binding.srl.finishLoadMore(true);
                    try {
                        map = new JsonUtils().getListmap(response, new HashMapStringObjectTokenB().getType());
                        map = new JsonUtils().getListmap(new JsonUtils().setListmap(map.get(MusicKeys.getKey("", ""))), new HashMapTypeTokenB().getType());
                        moreList = new JsonUtils().getListmap(new JsonUtils().setListmap(map.get(MusicKeys.getKey("", ""))), new ArrayListMapTypeTokenA().getType());
                        // Example: 30 rows plus a batch of 30 gives a size of 60, so the range
                        // inserted starts at 60 - 30 = 30 with a count of 30.
                        listmap.addAll(moreList);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // requireNonNull throws a NullPointerException if no adapter has been set
                        // on the list yet.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - moreList.size(), moreList.size());
                    } catch (JsonException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception error) {
                    binding.srl.finishLoadMore(false);
                    // Undoes the advance, so the next load-more asks for the same page again.
                    pageOffset -= 30;
                }
            });
        }
    }
}
