/*
 * Fills one RecyclerView with songs fetched over HTTP in three modes: keyword search, a playlist's
 * tracks, and a chart list. Each mode builds a URL from MusicKeys pieces and shows a loading
 * dialog. Its async callback then parses the JSON into listmap, installs a new adapter and wires
 * item and more-button listeners that wrap this fragment. Only search enables load-more on the srl
 * layout, and its later pages append to the same listmap. pageIndex and listmap are therefore
 * state shared between searchSong and loadMoreSongs.
 */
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

    /**
     * Zero-based page of the current search. searchSong resets it, loadMoreSongs raises it before
     * each request, and a failed load-more steps it back.
     */
    private int pageIndex = 0;
    /**
     * Rows now shown. Each search, playlist or chart response replaces the list, and load-more
     * appends to it. It is read from outside through getListmap.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<HashMap<String, Object>>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding viewBinding, FragmentActivity activity) {
        viewBinding.rv.setItemViewCacheSize(9999);

    }

    /**
     * Starts a fresh search at page 0 and installs a new adapter on success. It also enables
     * load-more, so pulling up fetches further pages for the same keyword.
     */
    public void searchSong(String keyword) {
        DialogUtils.showLoadingDialog(context);
        pageIndex = 0;
        PayRequest payRequest = new PayRequest();
        // The page number and keyword are spliced between fixed URL pieces, so the first request
        // always asks for page 0.
        payRequest.url = MusicKeys.getKey("", "") + pageIndex + MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "");
        payRequest.send().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int rspCode, Object result) {
                // Dismissed before parsing, so the dialog closes even when the parsing below
                // throws.
                DialogUtils.loadingDialog.dismiss();
                try {
                    HashMap<String, Object> response = new JsonUtils().fromJson((String) result, new HashMapRefreshTypeToken().type);
                    // The list under one key is re-serialised and parsed again into row maps. If
                    // the JSON is malformed, the exception is caught and logged before the adapter
                    // is replaced.
                    listmap = new JsonUtils().fromJson(new JsonUtils().toJson(response.get(MusicKeys.getKey("", ""))), new ListMapRefreshTypeToken().type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter adapter = new MusicAdapter(listmap);
                    // Item and more clicks get separate listener objects, each built around its
                    // own target that wraps this fragment.
                    adapter.setOnItemClickListener(new MusicEventDispatcher(8, new SearchSongClickTarget(MusicListFragment.this)));
                    adapter.setOnMoreClickListener(new EventDispatcher(8, new SearchSongClickTarget(MusicListFragment.this)));
                    binding.rv.setAdapter(adapter);
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                DialogUtils.loadingDialog.dismiss();
            }
        });
        // Set right away, not in the callback, so load-more is enabled whether or not the search
        // request succeeds.
        binding.srl.setEnableLoadMore(true);
        // The lambda captures this call's keyword. Each new search re-registers the listener, so
        // later pages follow the latest keyword.
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreSongs(keyword));
    }

    /**
     * Loads a playlist's songs. The song list sits one level deeper than in a search response,
     * under a nested map, and load-more is turned off because this mode has no paging.
     */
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
                    HashMap<String, Object> response = new JsonUtils().fromJson((String) result, new HashMapThirdTypeToken().type);
                    HashMap<String, Object> songInfo = new JsonUtils().fromJson(new JsonUtils().toJson(response.get(MusicKeys.getKey("", ""))), new HashMapCallbackTypeToken().type);
                    listmap = new JsonUtils().fromJson(new JsonUtils().toJson(songInfo.get(MusicKeys.getKey("", ""))), new ListMapClickTypeToken().type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicAdapter adapter = new MusicAdapter(listmap);
                    adapter.setOnItemClickListener(new ActionRouter(5, new PlaylistSongClickTarget(MusicListFragment.this)));
                    adapter.setOnMoreClickListener(new MoreClickListener(7, new PlaylistSongClickTarget(MusicListFragment.this)));
                    binding.rv.setAdapter(adapter);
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

    /**
     * Loads a chart into a MusicBangListAdapter. Like getMusicList, it turns paging off and leaves
     * pageIndex untouched.
     */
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
                    HashMap<String, Object> response = new JsonUtils().fromJson((String) result, new HashPageTypeTokenAlias().type);
                    listmap = new JsonUtils().fromJson(new JsonUtils().toJson(response.get(MusicKeys.getKey("", ""))), new MusicMapListLoader().type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    MusicBangListAdapter adapter = new MusicBangListAdapter(listmap);
                    adapter.setOnItemClickListener(new androidx.constraintlayout.core.state.ItemClickRouter(10, new ChartSongClickTarget(MusicListFragment.this)));
                    adapter.setOnMoreClickListener(new EventForwarder(6, new ChartSongClickTarget(MusicListFragment.this)));
                    binding.rv.setAdapter(adapter);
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

    /**
     * Fetches the next search page and appends it to listmap. pageIndex is raised before the URL
     * is built, so the URL names the next page.
     */
    private void loadMoreSongs(String keyword) {
        pageIndex++;
        PayRequest payRequest = new PayRequest();
        payRequest.url = MusicKeys.getKey("", "") + pageIndex + MusicKeys.getKey("", "") + keyword + MusicKeys.getKey("", "");
        payRequest.send().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int rspCode, Object result) {
                // The loading footer is finished as successful before parsing, even if the body
                // then fails to parse.
                binding.srl.finishLoadMore(true);
                try {
                    HashMap<String, Object> response = new JsonUtils().fromJson((String) result, new HashMapPageTypeToken().type);
                    ArrayList<HashMap<String, Object>> songs = new JsonUtils().fromJson(new JsonUtils().toJson(response.get(MusicKeys.getKey("", ""))), new ListMapThirdTypeToken().type);
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    listmap.addAll(songs);
                    RecyclerView.Adapter adapter = binding.rv.getAdapter();
                    // The new rows occupy the tail of the list. For example, with 20 rows shown
                    // and 10 arriving, listmap grows to 30 and the insert is reported at start 20
                    // with count 10.
                    Objects.requireNonNull(adapter).notifyItemRangeInserted(listmap.size() - songs.size(), songs.size());
                } catch (JsonException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception e) {
                binding.srl.finishLoadMore(false);
                // Undoes the increment so the next pull retries the same page. For example, a
                // failed fetch of page 3 leaves pageIndex at 2, and the retry asks for page 3
                // again.
                pageIndex--;
            }
        });
    }

    /**
     * Returns the field itself rather than a copy, so callers see later replacements of the
     * contents only by calling again, and any changes they make alter the fragment's rows.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }

}
