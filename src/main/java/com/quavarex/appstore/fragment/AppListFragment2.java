/*
 * Shows one category's app list in a pull-to-refresh list, loaded page by page from the server,
 * and raises a tab badge by the number of apps not seen on the previous refresh. onInitView wires
 * the refresh, load-more and back-to-top controls, then starts a refresh. A refresh resets paging,
 * clears appList, requests sort ads and the first page, and handleRefreshResponse diffs ids
 * against the set kept in SharedPreferences before binding the adapter. Load-more requests the
 * next page and handleLoadMoreResponse appends it. appList is shared by every response handler and
 * by the adapter.
 */
package com.quavarex.appstore.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavarex.appstore.activity.AppDetailsActivity2;
import com.quavarex.appstore.activity.BrowserActivity;
import com.quavarex.appstore.adapter.AppListAdapter2;
import com.quavarex.appstore.application.Application;
import com.quavarex.appstore.base.BaseFragment;
import com.quavarex.appstore.bean.AppListBean;
import com.quavarex.appstore.databinding.FragmentAppListBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import keys.MusicKeys;

import app.dialog.DialogUtils;

import json.JsonUtils;
import request.PayRequest;
import badge.BadgeManager;
import callback.HttpCallback;
import reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

//分类列表
public class AppListFragment2 extends BaseFragment<FragmentAppListBinding> {

    /**
     * Category value sent as the sort parameter of list requests and used as the suffix of the
     * preferences key; when null, the preference methods do nothing.
     */
    private String id;
    /**
     * Sent as the sort parameter of the ad request only.
     */
    private String sortId;
    /**
     * One-based page index: reset to 1 on refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private Integer pageNum = 1;
    /**
     * Records asked for per page.
     */
    private final Integer pageSize = 20;
    /**
     * The adapter is built over this same instance, so it is only cleared and appended to, never
     * replaced, and each change needs a matching notify call.
     */
    private ArrayList<AppListBean> appList = new ArrayList<>();
    private static final String PREF_NAME = "app_badge_prefs";
    /**
     * Full key is prefix plus id, e.g. id "5" gives "refreshed_app_ids_5", so each category keeps
     * its own set.
     */
    private static final String KEY_REFRESHED_IDS_PREFIX = "refreshed_app_ids_";

    /**
     * Ids from the last successful first page, used to count new apps on the next refresh.
     */
    private Set<String> lastRefreshedAppIds = new HashSet<>();

    /**
     * -1 means no tab is known, so no badge is updated.
     */
    private int tabPosition = -1;  // 记录tab位置

    public AppListFragment2() {
    }

    /**
     * Values are also put in the arguments bundle so onCreate can restore them after the system
     * recreates the fragment.
     */
    public AppListFragment2(String id, String sortId, int tabPosition) {
        this.id = id;
        this.sortId = sortId;
        this.tabPosition = tabPosition;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("sortId", sortId);
        args.putInt("tabPosition", tabPosition);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a page that the system makes again has only its arguments
        id = requireArguments().getString("id");
        sortId = requireArguments().getString("sortId");
        tabPosition = requireArguments().getInt("tabPosition");
    }
    /**
     * Sent as the User-Agent header of list requests; requireContext throws if the fragment is not
     * attached.
     */
    private String getWebUserAgent() {
        return android.webkit.WebSettings.getDefaultUserAgent(requireContext());
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity context) {
        // 先加载缓存的已刷新ID
        loadRefreshedIdsFromPrefs();

        binding.ivRefreshTop.setOnClickListener(v -> {
            binding.srl.autoRefresh();
        });
        // Shows the refresh button only while the list is scrolled to its top.
        binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);

                // canScrollVertically(-1) is false when no further upward scroll is possible, i.e.
                // at the top.
                boolean atTop = !rv.canScrollVertically(-1);
                binding.ivRefreshTop.setVisibility(atTop ? View.VISIBLE : View.GONE);
            }
        });

        binding.srl.setOnRefreshListener(refreshlayout -> {
            refreshList(binding, refreshlayout);
        });

        binding.srl.setOnLoadMoreListener(refreshlayout -> {
            loadNextPage(binding, refreshlayout);
        });

        // 第一次自动刷新
        binding.srl.autoRefresh(0);
    }

    @Override
    public void lazyLoad() {
        // 可空实现
    }

    // ActivityClickDispatcher 8: the back-to-top refresh button
    public static void onRefreshButtonClick(FragmentAppListBinding binding, View view) {
        // Same action as tapping ivRefreshTop: triggers the refresh listener on the given binding.
        binding.srl.autoRefresh();
    }

    /**
     * The list is cleared here but the adapter is not told until bindAdapter runs after the
     * response arrives.
     */
    private void refreshList(FragmentAppListBinding binding, RefreshLayout refreshlayout) {
        pageNum = 1;
        appList.clear();

        // 后台加载第一页数据
        Executors.newSingleThreadExecutor().execute(() -> {
            // A new single-thread executor per refresh keeps the request setup off the UI thread.
            loadFirstPage(binding);
        });
    }

    /**
     * The ad request and the page request run side by side and both append to appList from their
     * callbacks, so ad items and records end up in whichever order the responses are handled.
     */
    private void loadFirstPage(FragmentAppListBinding binding) {
        if (!DialogUtils.isNetworkConnected()) {
            loadAdData();

            PayRequest req = new PayRequest();
            // E.g. id "3" on a refresh gives
            // "/applist/page?appName=&sort=3&pageNum=1&pageSize=20".
            req.url = Application.server + "/applist/page?appName=&sort=" + id + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
            req.addHeader("User-Agent", getWebUserAgent());

            req.newCall().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int code, Object result) {
                    String res = (String) result;
                    // Stops both indicators before parsing; the rows themselves are bound later
                    // from handleRefreshResponse.
                    context.runOnUiThread(() -> {
                        binding.srl.finishRefresh();
                        binding.srl.finishLoadMore();
                    });
                    // Runs on the callback thread; the handler switches to the UI thread only for
                    // adapter work.
                    handleRefreshResponse(res);
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    context.runOnUiThread(() -> {
                        // Passing false marks the refresh as failed in the layout.
                        binding.srl.finishRefresh(false);
                        binding.srl.finishLoadMore(false);
                    });
                }
            });
        }
    }
    /**
     * Ad entries are turned into AppListBean rows and appended without notifying the adapter, so
     * they show when the next bindAdapter or notify runs; failures are only logged.
     */
    private void loadAdData(){
        PayRequest request = new PayRequest();
        request.url = Application.server + "/app_sort_ad/?sort="+sortId;
        request.newCall().enqueue(new HttpCallback() {

            @Override
            public void onSuccess(int code, Object result) {
                String res = (String) result;
                try {
                    Map<String, Object> map = new JsonUtils().fromJson(res,new TypeToken<Map<String, Object>>(){}.type);
                    // Re-serialising a nested value and parsing it again yields a typed list from
                    // the generic map.
                    List<Map<String, Object>> lst = new JsonUtils().fromJson(new JsonUtils().toJson(map.get(MusicKeys.getKey("",""))),new TypeToken<List<Map<String, Object>>>(){}.type);
                    for(Map<String, Object>m:lst){
                        AppListBean appListBean = new AppListBean();
                        appListBean.setIcon(String.valueOf(m.get(MusicKeys.getKey("",""))));
                        appListBean.setName(String.valueOf(m.get(MusicKeys.getKey("",""))));
                        appListBean.setCreateTime(String.valueOf(m.get(MusicKeys.getKey("",""))));
                        appListBean.setUrl(String.valueOf(m.get(MusicKeys.getKey("",""))));
                        // parseBoolean gives false for anything but "true" in any case, including
                        // the "null" produced for an absent key.
                        appListBean.setShowTop(Boolean.parseBoolean(String.valueOf(m.get(MusicKeys.getKey("","")))));
                        appListBean.setBrowserType(Boolean.parseBoolean(String.valueOf(m.get(MusicKeys.getKey("","")))));
                        appList.add(appListBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void loadNextPage(FragmentAppListBinding binding, RefreshLayout refreshlayout) {
        if (!DialogUtils.isNetworkConnected()) {
            // Raised first so the URL asks for the following page, e.g. 2 after page 1 is shown.
            pageNum++;
            PayRequest req = new PayRequest();
            req.url = Application.server + "/applist/page?appName=&sort=" + id + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
            req.addHeader("User-Agent", getWebUserAgent());

            req.newCall().enqueue(new HttpCallback() {
                @Override
                public void onSuccess(int code, Object result) {
                    String res = (String) result;
                    context.runOnUiThread(() -> {
                        binding.srl.finishLoadMore();
                    });
                    // Parsing happens after the spinner stops, so an unsuccessful response leaves
                    // the list unchanged without an error state.
                    handleLoadMoreResponse(res);
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    // Undoes the increment so the same page is requested on the next load-more.
                    pageNum--;
                    context.runOnUiThread(() -> {
                        binding.srl.finishLoadMore(false);
                    });
                }
            });
        }
    }
    // 处理刷新结果，比较新旧数据，增量更新 reddot 并合并数据显示
    private void handleRefreshResponse(String response) {
        // 解析网络返回 JSON
        try {
            // Expects a top-level "success" flag and a "data" object holding "records"; a missing
            // flag becomes "null", which parses as false, so nothing changes.
            Map<String, Object> map = new JsonUtils().fromJson(response,new TypeToken<Map<String, Object>>(){}.type);
            String success = String.valueOf(map.get("success"));
            if (Boolean.parseBoolean(success)) {
                Map<String, Object> m = new JsonUtils().fromJson(new JsonUtils().toJson(map.get("data")), new TypeToken<Map<String, Object>>() {}.type);
                List<AppListBean> lst = new JsonUtils().fromJson(new JsonUtils().toJson(m.get("records")), new TypeToken<List<AppListBean>>() {}.type);

                // 计算新增应用ID
                Set<String> currentIds = new HashSet<>();
                // Records without an id are left out of the diff; ids are stored as strings to
                // match the preference set.
                for (AppListBean appListBean : lst) {
                    Integer appId = appListBean.getId();
                    if (appId != null) {
                        currentIds.add(String.valueOf(appId));
                    }
                }

                // 本次新增的应用
                Set<String> newIds = new HashSet<>(currentIds);
                // E.g. last {1,2,3} and current {2,3,4,5} give newIds {4,5}, so newCount is 2.
                newIds.removeAll(lastRefreshedAppIds); // 本次新增ID

                int newCount = newIds.size();

                // 更新缓存
                lastRefreshedAppIds = currentIds;
                saveRefreshedIdsToPrefs();

                // 合并数据
                appList.addAll(lst); // 注意防止重复自己决定，这里直接addAll

                // 更新红点（增量更新）
               if(newCount>0){
                   // The badge grows only when something is new and a tab position was given.
                   if (tabPosition != -1) {
                       BadgeManager.addBadgeCount(tabPosition, newCount);
                   }
               }

                // 通知主线程刷新列表
                context.runOnUiThread(this::bindAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理加载更多数据
    private void handleLoadMoreResponse(String response) {
        try {
            // Same response shape as a refresh.
            Map<String, Object> map = new JsonUtils().fromJson(response,new TypeToken<Map<String, Object>>(){}.type);
            String success = String.valueOf(map.get("success"));
            if (Boolean.parseBoolean(success)) {
                Map<String, Object> m = new JsonUtils().fromJson(new JsonUtils().toJson(map.get("data")), new TypeToken<Map<String, Object>>() {}.type);
                List<AppListBean> lst = new JsonUtils().fromJson(new JsonUtils().toJson(m.get("records")), new TypeToken<List<AppListBean>>() {}.type);

                // Captured before appending: with 20 rows and 20 new records the notification
                // covers positions 20 to 39.
                int startPos = appList.size();
                appList.addAll(lst);
                int count = lst.size();

                context.runOnUiThread(() -> {
                    // Without an adapter there is nothing to notify; the adapter reads the whole
                    // list when it is created.
                    if (binding.rv.getAdapter() != null && count > 0) {
                        binding.rv.getAdapter().notifyItemRangeInserted(startPos, count);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run on the UI thread. The first call creates the adapter; later refreshes rebuild the
     * whole list, so a full notifyDataSetChanged is used.
     */
    private void bindAdapter() {
        if (binding.rv.getAdapter() == null) {
            AppListAdapter2 adapter = new AppListAdapter2(appList);
            // The bean passed by the adapter is ignored; onItemClick reads the row from appList by
            // position instead.
            adapter.setOnItemClickListener((view, position, bean) -> onItemClick(view, (AppListBean) bean, position));
            binding.rv.setAdapter(adapter);
        } else {
            binding.rv.getAdapter().notifyDataSetChanged();
        }
    }
    // SharedPreferences工具方法，保存/读取指定tab的已刷新ID集合
    private void loadRefreshedIdsFromPrefs() {
        // Without an id the set stays empty, so every app on the first refresh counts as new.
        if (id==null) return;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Copied because the set returned by getStringSet must not be modified.
        Set<String> saved = sp.getStringSet(KEY_REFRESHED_IDS_PREFIX + id, new HashSet<>());
        lastRefreshedAppIds = new HashSet<>(saved);
    }

    private void saveRefreshedIdsToPrefs() {
        if (id==null) return;
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Safe to store the field directly since handleRefreshResponse assigns a fresh set rather
        // than mutating this one.
        editor.putStringSet(KEY_REFRESHED_IDS_PREFIX + id, lastRefreshedAppIds);
        editor.apply();
    }
    /**
     * A blank or null url opens the details screen with the id and sort id as strings (null
     * becomes "null"); otherwise a null or true browserType opens the url with ACTION_VIEW, and
     * false opens it in BrowserActivity under the "网址" extra.
     */
    private void onItemClick(View v, AppListBean bean, int pos) {
        AppListBean appListBean = appList.get(pos);
        String url = appListBean.getUrl();
        if(url == null || url.isBlank()){
            Intent intent = new Intent(context, AppDetailsActivity2.class);
            intent.putExtra("appid",String.valueOf(appListBean.getId()));
            intent.putExtra("sortid",String.valueOf(appListBean.getSortId()));
            startActivity(intent);
        }else{
            if(appListBean.getBrowserType()==null||appListBean.getBrowserType()){
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appListBean.getUrl())));
            }else{
                Intent intent = new Intent(context, BrowserActivity.class);
                intent.putExtra("网址", appListBean.getUrl());
                context.startActivity(intent);
            }
        }
    }
}
