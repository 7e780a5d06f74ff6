package com.quavarex.appstore.music.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.dialog.DialogUtils;
import app.music.listener.ActionRouter;
import app.music.listener.EventDispatcher;
import app.music.listener.EventForwarder;
import listener.MoreClickListener;
import app.music.listener.MusicEventDispatcher;

import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentMusicListBinding;
import com.quavarex.appstore.music.adapter.MusicAdapter;
import com.quavarex.appstore.music.adapter.MusicBangListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import keys.MusicKeys;
import json.JsonException;
import json.JsonUtils;
import request.PayRequest;
import callback.HttpCallback;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {

    private int pageIndex = 0;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<HashMap<String, Object>>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding inflate, FragmentActivity activity) {
        inflate.rv.setItemViewCacheSize(9999);

    }

    public void SearchSong(String keyword) {
        DialogUtils.showLoadingDialog(context);
        pageIndex = 0;
        PayRequest payRequest = new PayRequest();
        payRequest.url = MusicKeys.getKey("", "") + pageIndex + MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "");
        payRequest.send().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int rspCode, Object result) {
                DialogUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> callback = new JsonUtils().fromJson((String) result, new HashMapRefreshTypeToken().type);
                    ArrayList<HashMap<String, Object>> arrayList = new JsonUtils().fromJson(new JsonUtils().toJson(callback.get(MusicKeys.getKey("", ""))), new ListMapRefreshTypeToken().type);
                    listmap = arrayList;
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter arr = new MusicAdapter(listmap);
                    arr.setOnItemClickListener(new MusicEventDispatcher(8, new MusicListFragment$4(MusicListFragment.this)));
                    arr.setOnMoreClickListener(new EventDispatcher(8, new MusicListFragment$4(MusicListFragment.this)));
                    binding.rv.setAdapter(arr);
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                DialogUtils.loadingDialog.dismiss();
            }
        });
        binding.srl.setEnableLoadMore(true);
        binding.srl.setOnLoadMoreListener(refreshLayout -> searchSongBody(keyword));
    }

    public void getMusicList(String keyword) {
        DialogUtils.showLoadingDialog(context);
        PayRequest payRequest = new PayRequest();
        payRequest.url = MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "");
        payRequest.send().enqueue(new HttpCallback() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(int rspCode, Object result) {
                DialogUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> callback = new JsonUtils().fromJson((String) result, new HashMapThirdTypeToken().type);
                    HashMap<String, Object> songInfo = new JsonUtils().fromJson(new JsonUtils().toJson(callback.get(MusicKeys.getKey("", ""))), new HashMapCallbackTypeToken().type);
                    ArrayList<HashMap<String, Object>> arrayList = new JsonUtils().fromJson(new JsonUtils().toJson(songInfo.get(MusicKeys.getKey("", ""))), new ListMapClickTypeToken().type);
                    listmap = arrayList;
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter arr = new MusicAdapter(listmap);
                    arr.setOnItemClickListener(new ActionRouter(5, new MusicListFragment$1(MusicListFragment.this)));
                    arr.setOnMoreClickListener(new MoreClickListener(7, new MusicListFragment$1(MusicListFragment.this)));
                    binding.rv.setAdapter(arr);
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                DialogUtils.loadingDialog.dismiss();
            }
        });
        binding.srl.setEnableLoadMore(false);
    }


    @Override
    public void lazyLoad() {

    }

    public void getBangList(String keyword) {
        DialogUtils.showLoadingDialog(context);
        PayRequest payRequest = new PayRequest();
        payRequest.url = MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "");
        payRequest.send().enqueue(new HttpCallback() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(int rspCode, Object result) {
                DialogUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> callback = new JsonUtils().fromJson((String) result, new HashPageTypeTokenAlias().type);
                    ArrayList<HashMap<String, Object>> arrayList = new JsonUtils().fromJson(new JsonUtils().toJson(callback.get(MusicKeys.getKey("", ""))), new MusicMapListLoader().type);
                    listmap = arrayList;
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    RecyclerView.Adapter arr = new MusicBangListAdapter(listmap);
                    ((MusicBangListAdapter) arr).setOnItemClickListener(new androidx.constraintlayout.core.state.ItemClickRouter(10, new MusicListFragment$3(MusicListFragment.this)));
                    ((MusicBangListAdapter) arr).setOnMoreClickListener(new EventForwarder(6, new MusicListFragment$3(MusicListFragment.this)));
                    binding.rv.setAdapter(arr);
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                DialogUtils.loadingDialog.dismiss();
            }
        });
        binding.srl.setEnableLoadMore(false);
    }

    private void searchSongBody(String keyword) {
        pageIndex++;
        PayRequest payRequest = new PayRequest();
        payRequest.url = MusicKeys.getKey("", "") + pageIndex + MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "");
        payRequest.send().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int rspCode, Object result) {
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> song = new JsonUtils().fromJson((String) result, new HashMapPageTypeToken().type);
                    ArrayList<HashMap<String, Object>> arrayList = new JsonUtils().fromJson(new JsonUtils().toJson(song.get(MusicKeys.getKey("", ""))), new ListMapThirdTypeToken().type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(arrayList);
                    RecyclerView.Adapter adapter = binding.rv.getAdapter();
                    Objects.requireNonNull(adapter).notifyItemRangeInserted(listmap.size() - arrayList.size(), arrayList.size());
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishLoadMore(false);
                pageIndex--;
            }
        });
    }

    public static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }

}
