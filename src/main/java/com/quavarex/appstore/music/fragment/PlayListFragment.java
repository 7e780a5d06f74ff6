/*
 * Shows one tag's playlists in a two-column grid with pull-to-refresh and paged loading. The tag
 * id comes from the arguments that PlayListAllFragment sets; lazyLoad starts the refresh, which
 * resets offset to 1, fetches the first page and builds a new adapter over listmap. Each load-more
 * advances offset by 30, appends the returned rows to listmap in place and notifies the adapter of
 * the inserted range, so load-more needs a refresh to have set the adapter first.
 */
package com.quavarex.appstore.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentPlaylistBinding;
import com.quavarex.appstore.music.adapter.PlayListAdapter;

import app.music.listener.ActionRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import json.JsonUtils;
import request.PayRequest;
import keys.MusicKeys;
import callback.HttpCallback;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {

    /**
     * Offset sent in the URL: 1 after a refresh, then 31, 61 and so on; a failed load-more steps
     * back by 30.
     */
    private int offset = 1;
    private String id;
    /**
     * Every row shown; refresh replaces it and load-more appends to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Only the rows from the latest load-more response.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity requireActivity) {
        // Caches up to 9999 off-screen item views instead of recycling them; load-more later sets
        // the cache to the row count.
        binding.rv.setItemViewCacheSize(9999);
        Bundle args = getArguments();
        // Without arguments no listeners are set and id stays null.
        if (args != null) {
            id = args.getString(MusicKeys.getKey("", ""));
            binding.srl.setOnRefreshListener(srl -> refreshList(binding, srl));
            binding.srl.setOnLoadMoreListener(srl -> loadMoreList(binding, srl));
        }
    }

    @Override
    public void lazyLoad() {
        // Starts a refresh with no delay; SmartRefreshLayout then calls the refresh listener,
        // which runs refreshList.
        binding.srl.autoRefresh(0);
    }

    private void refreshList(final FragmentPlaylistBinding binding, RefreshLayout srl) {
        offset = 1;
        final PayRequest request = new PayRequest();
        // The URL is a MusicKeys part, the offset, another MusicKeys part, then the tag id.
        request.url = MusicKeys.getKey("", "") + offset + MusicKeys.getKey("", "") + id;
        request.addHeader(MusicKeys.getKey("", ""), WebSettings.getDefaultUserAgent(requireContext()));
        request.newCall().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                String json = (String) obj;
                // Stopped before parsing, so the indicator ends even if parsing throws; nothing in
                // this callback catches exceptions.
                binding.srl.finishRefresh(true);
                HashMap<String, Object> data = new JsonUtils().fromJson(json, new HashMapFetchTypeToken().type);
                // Unwrapped twice, object to inner object to row list, each time by re-serialising
                // with toJson and parsing with a type token.
                data = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new HashMapListTypeToken().type);
                listmap = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new ListMapTypeToken().type);
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // Each refresh makes a new layout manager and adapter, so rows that load-more
                // added earlier are no longer shown.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                binding.rv.setLayoutManager(layoutManager);
                PlayListAdapter adapter = new PlayListAdapter(listmap);
                // Item clicks go through ActionRouter with a PlaylistClickTarget bound to this
                // fragment.
                adapter.setOnItemClickListener(new ActionRouter(6, new PlaylistClickTarget(PlayListFragment.this)));
                binding.rv.setAdapter(adapter);
            }

            @Override
            public void onFailure(Exception e) {
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void loadMoreList(final FragmentPlaylistBinding binding, RefreshLayout srl) {
        // Advanced before the request, so the URL below already carries the next offset.
        offset += 30;
        final PayRequest request = new PayRequest();
        request.url = MusicKeys.getKey("", "") + offset + MusicKeys.getKey("", "") + id;
        request.addHeader(MusicKeys.getKey("", ""), WebSettings.getDefaultUserAgent(requireContext()));
        request.newCall().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int code, Object obj) {
                String json = (String) obj;
                binding.srl.finishLoadMore(true);
                HashMap<String, Object> data = new JsonUtils().fromJson(json, new HashMapLoadMoreTypeToken().type);
                data = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new HashMapDismissTypeToken().type);
                morelistmap = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new ListMapPageTypeToken().type);
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                listmap.addAll(morelistmap);
                // Lets the cache hold every loaded row.
                binding.rv.setItemViewCacheSize(listmap.size());
                // The range starts at the old size: with 30 rows and 30 new ones, listmap holds 60
                // and the range starts at 30 with count 30. requireNonNull throws if no refresh
                // has set an adapter yet.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
            }

            @Override
            public void onFailure(Exception e) {
                binding.srl.finishLoadMore(false);
                // Undoes the advance, for example 61 back to 31, so the next attempt asks for the
                // same page again.
                offset -= 30;
            }
        });
    }

    /**
     * Returns the live list, not a copy.
     */
    public static ArrayList getListmap(PlayListFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getMorelistmap(PlayListFragment fragment) {
        return fragment.morelistmap;
    }

    /**
     * Replaces the field only; no adapter is notified here.
     */
    public static void setListmap(PlayListFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setMorelistmap(PlayListFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    /**
     * Static bridges that let other classes run the private refresh and load-more paths.
     */
    public static void refresh(PlayListFragment fragment, FragmentPlaylistBinding binding, SmartRefreshLayout layout) {
        fragment.refreshList(binding, layout);
    }

    public static void loadMore(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout layout) {
        fragment.loadMoreList(binding, layout);
    }

}
