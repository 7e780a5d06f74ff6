/*
 * Shows a paged, three-column movie grid fed from a URL passed in the fragment arguments. A
 * refresh resets the offset to 0, fetches the first page, reads the list under a decoded key and
 * installs a new adapter over it. Load-more advances the offset by 30, fetches the next page and
 * appends its rows to the same list. Both requests write the offset into the URL by text
 * replacement and send the WebView default user agent as a header. Tapping a row opens the player
 * screen with that row's data.
 */
package com.quavarex.appstore.movie.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.quavarex.appstore.adapter.ViewTextHelper;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentMovieBinding;
import com.quavarex.appstore.activity.tools.PlayerActivity;
import com.quavarex.appstore.movie.adapter.MovieItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.quavarex.appstore.base.BaseAdapter.OnItemClickListener;

import callback.HttpCallback;

import json.JsonException;
import json.JsonUtils;

import keys.MusicKeys;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import request.PayRequest;

public class MovieFragment extends BaseFragment<FragmentMovieBinding>{

    /**
     * URL template read from the arguments; both requests call replace on it, so it must be set
     * before the first refresh.
     */
    private String url;
    /**
     * Rows of the current adapter: a refresh replaces this reference, and load-more appends to it
     * in place.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the most recent page, whose size gives the range reported as inserted.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    // paging offset substituted into the url
    private int offset = 0;

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding viewBinding, FragmentActivity fragmentActivity) {
        // A very large view cache keeps rows that scroll off screen already bound, so they are not
        // rebound when they return.
        viewBinding.rv.setItemViewCacheSize(9999);

        if (getArguments() != null) {
            url = getArguments().getString(MusicKeys.decode("", ""));
        }
        viewBinding.srl.setOnRefreshListener(refreshLayout -> doRefresh(viewBinding, refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> doLoadMore(viewBinding, refreshLayout));
        // Starts a refresh with no delay, which runs doRefresh through the listener set above;
        // this is why the listeners are registered first.
        viewBinding.srl.autoRefresh(0);

    }


    private void doRefresh(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
        // A refresh always asks for the first page; after two load-mores the offset goes from 60
        // back to 0.
        offset = 0;
        PayRequest payRequest = new PayRequest();
        payRequest.url = url.replace(MusicKeys.decode("", ""), String.valueOf(offset));
        payRequest.addHeader(MusicKeys.decode("", ""), WebSettings.getDefaultUserAgent(context));
        payRequest.build().execute(new HttpCallback() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // Ends the refresh as failed; the list and adapter already on screen stay as they
                // were.
                viewBinding.srl.finishRefresh(false);
            }

            @Override
            public void onSuccess(int code, Object result) {
                String resp = (String) result;
                // The indicator closes before parsing; if parsing throws, the previous adapter
                // stays on screen.
                viewBinding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> map = new JsonUtils().fromJson(resp, new MapRequest().type);
                    // The value is written back to JSON and parsed again so its elements take the
                    // typed list-of-maps form.
                    listmap = new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new ResultListTypeToken().type);
                    // Each successful refresh sets a new layout manager and adapter, animated by
                    // the delayed transition, rather than updating the old adapter.
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                    viewBinding.rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    MovieItemAdapter adapter = new MovieItemAdapter(listmap);
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, Object result) {
                            // listmap is read at click time, so after load-more the position can
                            // also point at appended rows.
                            ViewTextHelper.startActivityWithItem(MusicKeys.decode("", ""), MusicKeys.decode("", ""), listmap, position, PlayerActivity.class.getSimpleName(), context);
                        }
                    });
                    viewBinding.rv.setAdapter(adapter);
                } catch (JsonException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void doLoadMore(FragmentMovieBinding viewBinding, RefreshLayout refresh) {
        // Moved forward before the request: the second page asks for 30, the third for 60.
        offset += 30;
        PayRequest payRequest = new PayRequest();
        payRequest.url = url.replace(MusicKeys.decode("", ""), String.valueOf(offset));
        payRequest.addHeader(MusicKeys.decode("", ""), WebSettings.getDefaultUserAgent(context));
        payRequest.build().execute(new HttpCallback() {
            @Override
            public void onError(Exception e) {
                viewBinding.getRoot().finishLoadMore(false);
                // Moved back on failure so the next load-more asks for the same page again, for
                // example 30 drops to 0 and the retry returns to 30.
                offset -= 30;
            }

            @Override
            public void onSuccess(int code, Object result) {
                String resp = (String) result;
                viewBinding.getRoot().finishLoadMore(true);
                try {
                    morelistmap.clear();
                    HashMap<String, Object> map = new JsonUtils().fromJson(resp, new MapTypeToken().type);
                    morelistmap = new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.decode("", ""))), new PageListTypeToken().type);
                    listmap.addAll(morelistmap);
                    // The new rows start at the old end of the list: 30 shown plus 30 loaded gives
                    // start 30 and count 30. requireNonNull throws if no adapter has been set yet,
                    // and the catch below handles that.
                    Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
