/*
 * Shows search results for a keyword in a two-column grid, fetching them page by page from a
 * server. A refresh asks for page 1, parses the JSON body into a list of maps and installs a new
 * adapter over that list. Each load-more asks for the next page and appends its items to the same
 * list. The page counter, the item list and the keyword are shared by both request callbacks and
 * by refresh(), so a new keyword simply sets the field and starts another refresh.
 */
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
    private String url, keyword;
    /**
     * Pages start at 1. Refresh resets this to 1, and load-more raises it before sending its
     * request.
     */
    private int page = 1;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding binding, FragmentActivity activity) {
        // With this many cached views, off-screen item views are kept instead of being returned to
        // the recycled pool.
        binding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            url = getArguments().getString(MusicKeys.getKey("", ""));
            keyword = getArguments().getString(MusicKeys.getKey("", ""));
        }
        ViewUtils.doOnApplyWindowInsets(binding.rv, new InsetsPaddingListener(binding.rv, 15));
        // Page 1 is requested again here, so whatever was loaded earlier is replaced and not
        // appended to.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            page = 1;
            PayRequest request = new PayRequest();
            request.url = url + MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "") + page;
            request.execute().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int code, Object response) {
                    var json = (String) response;
                    // The indicator is stopped before parsing, so it stops even when the body
                    // cannot be parsed.
                    binding.getRoot().finishRefresh(true);
                    try {
                        HashMap<String, Object> data = new JsonUtils().fromJson(json, new RefreshMapTypeToken().type);
                        // The wanted field is serialized back to JSON and parsed again, this time
                        // as a list of maps.
                        listmap = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new ItemListTypeToken().type);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        // A new two-column vertical staggered grid is set on every refresh,
                        // together with the new adapter.
                        binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
                        // the first page replaces the list and gets a fresh adapter
                        BaseAdapter adapter = new MovieOneAdapter(listmap);
                        adapter.setOnItemClickListener(new ActionRouter(4, new MovieResultClickTarget(MovieSearchFragment.this)));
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
            page++;
            PayRequest request = new PayRequest();
            request.url = url + MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "") + page;
            // Only load-more requests carry this header, with the WebView default user agent as
            // its value.
            request.addHeader(MusicKeys.getKey("", ""), WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int code, Object response) {
                    var json = (String) response;
                    binding.getRoot().finishLoadMore(true);
                    try {
                        // The previous batch's items are already in listmap, since addAll copied
                        // them there.
                        morelistmap.clear();
                        HashMap<String, Object> data = new JsonUtils().fromJson(json, new LoadMoreMapTypeToken().type);
                        morelistmap = new JsonUtils().fromJson(new JsonUtils().toJson(data.get(MusicKeys.getKey("", ""))), new ListTypeToken().type);
                        listmap.addAll(morelistmap);
                        // The insert starts at the old size. With 20 items plus a batch of 10, the
                        // range starts at 20 with count 10. If no refresh has set an adapter yet,
                        // requireNonNull throws and the catch below takes it. A parse failure
                        // leaves page at its raised value.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                    } catch (JsonException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    binding.getRoot().finishLoadMore(false);
                    // step back so the next load asks for the same page again
                    page--;
                }
            });
        });
        // Runs the refresh listener once with no delay, so page 1 loads without a pull from the
        // user.
        binding.srl.autoRefresh(0);
    }

    /**
     * Nothing waits for lazy loading, because onInitView already starts the first refresh.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Only the keyword changes. The url kept from the arguments is reused, and the refresh resets
     * page to 1.
     */
    public void refresh(String keyword) {
        this.keyword = keyword;
        binding.srl.autoRefresh(0);
    }

}
