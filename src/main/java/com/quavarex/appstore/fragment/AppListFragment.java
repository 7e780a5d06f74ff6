/*
 * Shows one tab's list of apps. A refresh fetches the list page's HTML, cuts the paging parameters
 * out of its inline script into fields, and posts them to the site's filemoreajax.php; the JSON
 * "text" array of that reply fills listmap behind a new AppListAdapter. Load-more sends the same
 * stored fields with page raised by one and appends the reply to that adapter, so a refresh must
 * have succeeded first. Ad rows from a separate server request also go into listmap. The item ids
 * seen by each refresh are stored in SharedPreferences per sort id, and the count of unseen ids
 * sets a tab badge.
 */
package com.quavarex.appstore.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.quavarex.appstore.activity.AppDetailsActivity;
import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.adapter.AppListAdapter;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import json.JsonException;
import json.JsonUtils;

import request.PayRequest;

import badge.BadgeManager;

import app.dialog.DialogUtils;
import app.dialog.PatternExtractor;

import callback.HttpCallback;

/** @noinspection ALL */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * These paging parameters are set only by a successful refreshList parse, and loadMore sends
     * them back with only page changed.
     */
    private String userId;
    private String token;
    private String key;
    private String page;
    private String fileId;
    private String replacement;
    private String type;
    private String id;
    private String uploader;
    private String baseUrl;
    private String domain;
    private Boolean isVip;
    private boolean loadSuccess = true;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * These are the rows the adapter shows. They are cleared on each refresh, filled by ad rows
     * and refresh items, and grown in place by load-more, so the adapter built in
     * handleRefreshResponse sees the later additions.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private HashMap<String, Object> moreMap = new HashMap<>();
    private ArrayList<HashMap<String, Object>> moreList = new ArrayList<>();
    private int sortId;
    /**
     * A value of -1 means no tab position is known, and no badge update is made.
     */
    private int tabPosition = -1;

    private static final String PREF_NAME = "app_badge_prefs";
    /**
     * The sort id is appended to this prefix, so each sort keeps its own set; sortId 7 uses
     * "refreshed_app_ids_7".
     */
    private static final String KEY_REFRESHED_IDS_PREFIX = "refreshed_app_ids_";

    /**
     * These are the ids from the last refresh, loaded from preferences in onInitView and compared
     * with the next refresh to count new items.
     */
    private Set<String> lastRefreshedAppIds = new HashSet<>();

    public AppListFragment() {
    }

    /**
     * The values are kept both in fields and in the arguments Bundle, and onCreate reads them back
     * from the Bundle.
     */
    public AppListFragment(int sortId, String url, Boolean isVip, int position) {
        this.id = String.valueOf(sortId);
        this.sortId = sortId;
        this.baseUrl = url;
        this.isVip = isVip;
        this.tabPosition = position;
        Bundle args = new Bundle();
        args.putInt("sortId", sortId);
        args.putString("url", url);
        args.putSerializable("isVip", isVip);
        args.putInt("position", position);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a page that the system makes again has only its arguments
        sortId = requireArguments().getInt("sortId");
        id = String.valueOf(sortId);
        baseUrl = requireArguments().getString("url");
        isVip = (Boolean) requireArguments().getSerializable("isVip");
        tabPosition = requireArguments().getInt("position");
    }

    @Override
    public void lazyLoad() {
    }

    private String getWebUserAgent() {
        // The page request and both AJAX requests carry the system WebView's default User-Agent.
        return WebSettings.getDefaultUserAgent(context);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        domain = (baseUrl.contains("https") ? "https://" : "http://") + PatternExtractor.extractFirstMatch(baseUrl);
        // The stored ids must be loaded before the first refresh, or every item would count as
        // new.
        loadRefreshedIdsFromPrefs();

        binding.ivRefreshTop.setOnClickListener(v -> onRefreshTopClick(binding, v));

        binding.rv.addOnScrollListener(new AppListScrollListener(binding));

        binding.srl.setOnRefreshListener(refreshLayout -> resetAndLoad(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(binding, refreshLayout));

        // A delay of 0 fires the refresh listener at once, which runs resetAndLoad and then
        // refreshList.
        binding.srl.autoRefresh(0);
    }

    /**
     * Ad fields are renamed to the keys the rows use: name becomes name_all and desc becomes time.
     * These rows carry no "id", so openAppItem opens them by url. They are appended from the
     * callback, so their place among the refresh items depends on which reply arrives first.
     */
    private void loadAdData() {
        PayRequest request = new PayRequest();
        request.url = Application.server + "/app_sort_ad/?sort=" + sortId;
        request.execute().enqueue(new HttpCallback() {
            @Override
            public void onSuccess(int i, Object o) {
                String response = (String) o;
                HashMap<String, Object> resultMap = new JsonUtils().fromJson(response, new HashMapStringObjectToken().type);
                ArrayList<HashMap<String, Object>> list = new JsonUtils().fromJson(
                        new JsonUtils().toJson(resultMap.get("data")),
                        new ArrayListMapTypeTokenC().type);
                for (HashMap<String, Object> item : list) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("name_all", item.get("name"));
                    hashMap.put("time", item.get("desc"));
                    hashMap.put("icon", item.get("icon"));
                    hashMap.put("url", item.get("url"));
                    hashMap.put("isShowTop", item.get("isShowTop"));
                    hashMap.put("browserType", item.get("browserType"));
                    listmap.add(hashMap);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    // ClickHandler 13: the back-to-top refresh button
    public static void handleClick(FragmentAppListBinding binding, View view) {
        binding.srl.autoRefresh();
    }

    private void onRefreshTopClick(FragmentAppListBinding binding, View view) {
        binding.srl.autoRefresh();
    }

    /**
     * The rows are cleared first so the ads and refresh reply start a fresh list. refreshList runs
     * on a new single-thread executor, which enqueues its requests.
     */
    private void resetAndLoad(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        listmap.clear();
        moreList.clear();
        Executors.newSingleThreadExecutor().execute(() -> refreshList(binding));
    }

    /**
     * The page fetch and AJAX call are made only when DialogUtils.isNetworkConnected() returns
     * false. page must parse as an int.
     */
    private void loadMore(FragmentAppListBinding binding, RefreshLayout refreshLayout) {
        if (!DialogUtils.isNetworkConnected()) {
            if (page == null) {
                // no first page came in, so there is no page to go on from
                binding.srl.finishLoadMore(false);
                return;
            }
            // A stored page of "1" becomes "2" and is sent as pg.
            page = String.valueOf(Integer.parseInt(page) + 1);
            PayRequest openRequest = new PayRequest();
            openRequest.url = baseUrl;
            openRequest.addHeader("User-Agent", getWebUserAgent());
            openRequest.execute().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int i, Object o) {
                    String html = (String) o;
                    // The footer is ended here when the page arrives, and again by the AJAX reply
                    // handler.
                    binding.srl.finishLoadMore(true);
                    try {
                        // 获取AJAX接口数据
                        PayRequest ajaxRequest = new PayRequest();
                        // The stored parameters are sent with the advanced page, and
                        // AppListLoadMoreCallback hands the reply to handleLoadMoreResponse.
                        ajaxRequest.url = domain + "/filemoreajax.php";
                        ajaxRequest.addParam("lx", type);
                        ajaxRequest.addParam("fid", fileId);
                        ajaxRequest.addParam("uid", userId);
                        ajaxRequest.addParam("pg", page);
                        ajaxRequest.addParam("rep", replacement);
                        ajaxRequest.addParam("t", token);
                        ajaxRequest.addParam("k", key);
                        ajaxRequest.addParam("up", uploader);
                        ajaxRequest.addHeader("User-Agent", getWebUserAgent());
                        ajaxRequest.execute().enqueue(new AppListLoadMoreCallback(AppListFragment.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    binding.srl.finishLoadMore(false);
                    // page steps back, so "2" returns to "1" and the next attempt asks for the
                    // same page again.
                    page = String.valueOf(Integer.parseInt(page) - 1);
                }
            });
        }
    }

    private void refreshList(FragmentAppListBinding binding) {
        // The ad request, the page fetch and the AJAX call are made only when
        // DialogUtils.isNetworkConnected() returns false.
        if (!DialogUtils.isNetworkConnected()) {
            loadAdData();
            PayRequest openRequest = new PayRequest();
            openRequest.url = baseUrl;
            openRequest.addHeader("User-Agent", getWebUserAgent());
            openRequest.execute().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int i, Object o) {
                    String html = (String) o;
                    binding.srl.finishRefresh(true);
                    try {

                        // dataDiv is the script text between "function file(){" and the closing
                        // marker, and each parameter is read from it by its quoted key.
                        String dataDiv = DialogUtils.substringBetween(html, "function file(){", "隐藏");

                        String lx = DialogUtils.substringBetween(dataDiv, "'lx':", ",");
                        type = lx;
                        String fid = DialogUtils.substringBetween(dataDiv, "'fid':", ",");
                        fileId = fid;
                        String uid = DialogUtils.substringBetween(dataDiv, "'uid':'", "',");
                        userId = uid;
                        // For pg, t and k, the script holds a variable name, not a value, so the
                        // value is read from that variable's assignment elsewhere in the HTML. If
                        // the script has 'pg':pgs, and the HTML has "pgs =1;", the start marker is
                        // "pgs =" and page becomes "1". t and k are read the same way from their
                        // quoted assignments.
                        String pg = String.valueOf(DialogUtils.substringBetween(dataDiv, "'pg':", ","));
                        String startMarker = pg + " =";
                        String endMarker = ";";
                        pg = DialogUtils.substringBetween(html, startMarker, endMarker);
                        page = pg;
                        String rep = DialogUtils.substringBetween(dataDiv, "'rep':'", "',");
                        replacement = rep;
                        String t = String.valueOf(DialogUtils.substringBetween(dataDiv, "'t':", ","));
                        startMarker = t + " = '";
                        endMarker = "'";
                        t = DialogUtils.substringBetween(html, startMarker, endMarker);
                        token = t;
                        String k = String.valueOf(DialogUtils.substringBetween(dataDiv, "'k':", ","));
                        startMarker = k + " = '";
                        endMarker = "'";
                        k = DialogUtils.substringBetween(html, startMarker, endMarker);
                        key = k;
                        String up = DialogUtils.substringBetween(dataDiv, "'up':", ",");
                        uploader = up;
                        // 获取AJAX接口数据
                        PayRequest ajaxRequest = new PayRequest();
                        ajaxRequest.url = domain + "/filemoreajax.php";
                        ajaxRequest.addHeader("User-Agent", getWebUserAgent());
                        ajaxRequest.addParam("lx", lx);
                        ajaxRequest.addParam("fid", fid);
                        ajaxRequest.addParam("uid", uid);
                        ajaxRequest.addParam("pg", pg);
                        ajaxRequest.addParam("rep", rep);
                        ajaxRequest.addParam("t", t);
                        ajaxRequest.addParam("k", k);
                        ajaxRequest.addParam("up", up);
                        // The JSON reply goes to handleRefreshResponse.
                        ajaxRequest.execute().enqueue(new AppListRefreshCallback(AppListFragment.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    binding.srl.finishRefresh(false);
                }
            });
        }
    }

    /**
     * Say the stored ids are {1,2,3} and this reply holds {2,3,4,5}. Then newIds is {4,5} and the
     * badge gets 2, and {2,3,4,5} is saved. When nothing is stored yet, every id counts as new.
     * Items without "id" are shown but never counted.
     */
    private void handleRefreshResponse(String html) {
        try {
            binding.srl.finishRefresh(true);

            map = new JsonUtils().fromJson(html, new AppListFragmentRefreshMapTypeToken().type);
            ArrayList<HashMap<String, Object>> currentItems = new JsonUtils().fromJson(
                    new JsonUtils().toJson(map.get("text")),
                    new AppListFragmentRefreshListTypeToken().type);

            // 获取当前列表ID
            Set<String> currentIds = new HashSet<>();
            for (HashMap<String, Object> item : currentItems) {
                Object idObj = item.get("id");
                if (idObj != null) {
                    currentIds.add(String.valueOf(idObj));
                }
            }

            // 找出新增的ID（使用从SharedPreferences加载的lastRefreshedAppIds）
            Set<String> newIds = new HashSet<>(currentIds);
            newIds.removeAll(lastRefreshedAppIds);
            int newCount = newIds.size();

            // 更新lastRefreshedAppIds为当前ID集合
            lastRefreshedAppIds = currentIds;
            saveRefreshedIdsToPrefs();

            listmap.addAll(currentItems);

            // The badge is touched only when something is new and the tab position is known.
            if (newCount > 0 && tabPosition != -1) {
                BadgeManager.updateBadge(tabPosition, newCount);
            }

            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            // A new adapter is built over listmap on every refresh, and load-more later relies on
            // it.
            AppListAdapter adapter = new AppListAdapter(baseUrl, listmap, isVip);
            adapter.setOnItemClickListener((view, position, data) -> openAppItem(view, (HashMap<String, Object>) data, position));
            binding.rv.setAdapter(adapter);
        } catch (JsonException e) {
            e.printStackTrace();
            binding.srl.finishRefresh(false);
        }
    }

    private void handleLoadMoreResponse(String html) {
        try {
            binding.srl.finishLoadMore(true);
            moreMap = new JsonUtils().fromJson(html, new AppListFragmentLoadMoreMapTypeToken().type);
            moreList = new JsonUtils().fromJson(
                    new JsonUtils().toJson(moreMap.get("text")),
                    new AppListFragmentLoadMoreListTypeToken().type);
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            listmap.addAll(moreList);
            // The new range starts at the old size. With 10 rows and 10 added, listmap has 20, and
            // the insert starts at 10 with count 10. With no adapter yet (no refresh reply),
            // requireNonNull throws NullPointerException, which the JsonException catch does not
            // handle.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - moreList.size(), moreList.size());
        } catch (JsonException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    /**
     * Rows with an "id" (list items) open AppDetailsActivity on domain + "/" + id. Rows without
     * one (ads) open their url in BrowserActivity, or in an external ACTION_VIEW intent when
     * browserType parses as true. Only a value reading "true" in any case does that; a missing
     * value becomes "null" and so false.
     */
    private void openAppItem(View view, HashMap<String, Object> data, int position) {
        String appSize = String.valueOf(data.get("size"));
        String appTime = String.valueOf(data.get("time"));
        if (listmap.get(position).get("id") != null) {
            Intent intent = new Intent(context, AppDetailsActivity.class);
            intent.putExtra("str", baseUrl);
            intent.putExtra("time", appTime);
            intent.putExtra("size", appSize);
            intent.putExtra("url", domain + "/" + listmap.get(position).get("id"));
            startActivity(intent);
        } else {
            Intent intent;
            boolean isBrowserType = Boolean.parseBoolean(String.valueOf(data.get("browserType")));
            if (!isBrowserType) {
                intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("网址", String.valueOf(data.get("url")));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(data.get("url"))));
            }
            startActivity(intent);
        }
    }

    /**
     * This static forwarder lets code outside the class reach the private refresh handler.
     */
    public static void onRefreshResponse(AppListFragment fragment, String html) {
        fragment.handleRefreshResponse(html);
    }

    /**
     * This static forwarder lets code outside the class reach the private load-more handler.
     */
    public static void onLoadMoreResponse(AppListFragment fragment, String html) {
        fragment.handleLoadMoreResponse(html);
    }

    private void loadRefreshedIdsFromPrefs() {
        if (id == null) return;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Set<String> saved = sp.getStringSet(KEY_REFRESHED_IDS_PREFIX + id, new HashSet<>());
        // The set is copied because the set that getStringSet returns must not be modified.
        lastRefreshedAppIds = new HashSet<>(saved);
    }

    private void saveRefreshedIdsToPrefs() {
        if (id == null) return;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putStringSet(KEY_REFRESHED_IDS_PREFIX + id, lastRefreshedAppIds);
        // apply writes in the background, and the key is per sort id.
        editor.apply();
    }

    /**
     * This handles the AJAX reply for load-more, passing success to handleLoadMoreResponse and
     * ending the footer as failed on error.
     */
    static class AppListLoadMoreCallback extends HttpCallback {

        private final AppListFragment fragment;

        AppListLoadMoreCallback(AppListFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(int i, Object o) {
            fragment.handleLoadMoreResponse((String) o);
        }

        @Override
        public void onFailure(Exception e) {
            fragment.binding.srl.finishLoadMore(false);
        }
    }

    /**
     * This handles the AJAX reply for refresh, passing success to handleRefreshResponse and ending
     * the header as failed on error.
     */
    static class AppListRefreshCallback extends HttpCallback {

        private final AppListFragment fragment;

        AppListRefreshCallback(AppListFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(int i, Object o) {
            fragment.handleRefreshResponse((String) o);
        }

        @Override
        public void onFailure(Exception e) {
            e.printStackTrace();
            fragment.binding.srl.finishRefresh(false);
        }
    }
}
