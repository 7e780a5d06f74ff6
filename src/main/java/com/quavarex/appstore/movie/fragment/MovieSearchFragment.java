package com.quavarex.appstore.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.internal.ViewUtils;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentMovieBinding;
import com.quavarex.appstore.movie.adapter.MovieOneAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.music.listener.ActionRouter;

import json.JsonUtils;
import json.JsonException;

import keys.MusicKeys;

import app.dialog.InsetsPaddingListener;

import request.PayRequest;

import callback.HttpCallback;

public class MovieSearchFragment extends BaseFragment<FragmentMovieBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private String url, string;
    private int ye = 1;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString(MusicKeys.getKey("", ""));
            string = getArguments().getString(MusicKeys.getKey("", ""));
        }
        ViewUtils.doOnApplyWindowInsets(binding.rv, new InsetsPaddingListener(binding.rv, 15));
        binding.srl.setOnRefreshListener(refreshLayout -> {
            ye = 1;
            PayRequest request = new PayRequest();
            request.url = url + MusicKeys.getKey("", "") + string + MusicKeys.getKey("", "") + ye;
            request.execute().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int code, Object o) {
                    var result = (String) o;
                    binding.getRoot().finishRefresh(true);
                    try {
                        var stringObjectHashMap = (HashMap<String, Object>) new JsonUtils().fromJson(result, new RefreshMapTypeToken().type);
                        listmap = (ArrayList<HashMap<String, Object>>) new JsonUtils().fromJson(new JsonUtils().toJson(stringObjectHashMap.get(MusicKeys.getKey("", ""))), new ItemListTypeToken().type);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
                        // the first page replaces the list and gets a fresh adapter
                        BaseAdapter adapter = new MovieOneAdapter(listmap);
                        adapter.setOnItemClickListener(new ActionRouter(4, new MovieSearchFragment$2(MovieSearchFragment.this)));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    binding.getRoot().finishRefresh(false);
                }
            });
        });
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            ye++;
            PayRequest request = new PayRequest();
            request.url = url + MusicKeys.getKey("", "") + string + MusicKeys.getKey("", "") + ye;
            request.addHeader(MusicKeys.getKey("", ""), WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int code, Object o) {
                    var result = (String) o;
                    binding.getRoot().finishLoadMore(true);
                    try {
                        morelistmap.clear();
                        var HashMap = (HashMap<String, Object>) new JsonUtils().fromJson(result, new LoadMoreMapTypeToken().type);
                        morelistmap = (ArrayList<HashMap<String, Object>>) new JsonUtils().fromJson(new JsonUtils().toJson(HashMap.get(MusicKeys.getKey("", ""))), new ListTypeToken().type);
                        listmap.addAll(morelistmap);
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    } catch (JsonException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    binding.getRoot().finishLoadMore(false);
                    // step back so the next load asks for the same page again
                    ye--;
                }
            });
        });
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {

    }

    public void refresh(String string) {
        this.string = string;
        binding.srl.autoRefresh(0);
    }

}
