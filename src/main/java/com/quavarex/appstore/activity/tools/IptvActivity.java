/*
 * Loads a text channel playlist over HTTP, turns it into a list of name and address entries, shows
 * them in a two-column grid and filters them as the user types. getIptv parses the response into
 * listmap, the full list, and copies it into arrayList. filter rebuilds arrayList from listmap and
 * hands it to the adapter, while an emptied search box hands listmap back. The static accessors
 * are how the anonymous watcher and HTTP callback read and replace the activity's fields. Search
 * input does nothing until a successful load has created the adapter.
 */
package com.quavarex.appstore.activity.tools;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.quavarex.appstore.activity.ClickHandler;
import com.quavarex.appstore.adapter.IptvAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityIptvBinding;
import callback.HttpCallback;
import app.dialog.DialogUtils;
import keys.MusicKeys;
import app.music.listener.EventForwarder;
import request.PayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IptvActivity extends BaseActivity<ActivityIptvBinding> {
    /**
     * Holds the entry being built; it is replaced with a fresh map for each parsed line so listmap
     * entries never share one object.
     */
    private HashMap<String, Object> map = new HashMap<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    /**
     * Every parsed entry, in playlist order; the source for filtering and for the adapter's
     * initial data.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Raw response lines, replaced wholesale on each load.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Current filtered subset; filter replaces this list rather than clearing it.
     */
    private ArrayList<HashMap<String, Object>> arrayList = new ArrayList<>();
    private IptvAdapter iptvAdapter;

    /**
     * These static accessors give the anonymous TextWatcher and HTTP callback access to private
     * fields. Because the setters swap in new objects, callers fetch again after a set instead of
     * keeping an old reference.
     */
    public static ArrayList getArrayList(IptvActivity activity) {
        return activity.arrayList;
    }

    public static void setArrayList(IptvActivity activity, ArrayList arrayList) {
        activity.arrayList = arrayList;
    }

    public static ArrayList getListmap(IptvActivity activity) {
        return activity.listmap;
    }

    public static void setMap(IptvActivity activity, HashMap map) {
        activity.map = map;
    }

    public static IptvAdapter getIptvAdapter(IptvActivity activity) {
        return activity.iptvAdapter;
    }

    public static void setList(IptvActivity activity, ArrayList list) {
        activity.list = list;
    }

    public static void onNavigationClick(IptvActivity activity, View view) {
        activity.navigateBack(view);
    }

    /**
     * Both handleClick and onNavigationClick end in navigateBack, which ignores the view and calls
     * onBackPressed.
     */
    public static void handleClick(IptvActivity activity, View view) {
        onNavigationClick(activity, view);
    }

    public static void setIptvAdapter(IptvActivity activity, IptvAdapter iptvAdapter) {
        activity.iptvAdapter = iptvAdapter;
    }

    public static ArrayList getList(IptvActivity activity) {
        return activity.list;
    }

    public static HashMap getMap(IptvActivity activity) {
        return activity.map;
    }

    /**
     * Matches case-insensitively on one key's value, so a query "ne" keeps an entry whose value is
     * "News" because "news" contains "ne". Requires iptvAdapter to be set or the refresh call
     * throws; the watcher below checks this first.
     */
    public void filter(String query) {
        this.arrayList = new ArrayList<>();
            for (int i = 0; i < this.listmap.size(); i++) {
                // String.valueOf turns a missing value into the text "null", so the lookup itself
                // never throws here.
                if (String.valueOf(this.listmap.get(i).get(MusicKeys.get("", ""))).toLowerCase().contains(query.toLowerCase())) {
                    this.arrayList.add(this.listmap.get(i));
                }
            }
            this.iptvAdapter.refreshData(this.arrayList);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(this.binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(this.binding.toolbar);
        this.binding.ctl.setTitle(MusicKeys.get("", ""));
        this.binding.ctl.setSubtitle(MusicKeys.get("", ""));
        this.binding.toolbar.setNavigationOnClickListener(new ClickHandler(6, this));
        this.binding.rv.setItemViewCacheSize(9999);
        // The loading dialog is shown only on this branch, and getIptv's callbacks dismiss it.
        if (!DialogUtils.isNetworkConnected()) {
            DialogUtils.showLoadingDialog(this);
            getIptv();
        }
        this.binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (IptvActivity.getIptvAdapter(IptvActivity.this) == null) {
                    // no channel list has come in yet
                    return;
                }
                // A non-empty query filters; clearing the box shows the full listmap again without
                // rebuilding anything.
                if (!TextUtils.isEmpty(charSequence)) {
                    IptvActivity.this.filter(String.valueOf(charSequence));
                } else {
                    IptvActivity.getIptvAdapter(IptvActivity.this).refreshData(IptvActivity.getListmap(IptvActivity.this));
                }
            }
        });
    }

    private void getIptv() {
        PayRequest payRequest = new PayRequest();
        payRequest.url = MusicKeys.get("", "");
        payRequest.execute().enqueue(new IptvPlaylistCallback(this) {
            @Override
            public void onSuccess(int code, Object result) {
                String response = (String) result;
                // Dismissed before parsing so the dialog closes even if parsing throws.
                DialogUtils.loadingDialog.dismiss();
                try {
                    // Clearing first keeps a second load from adding duplicates to the previous
                    // entries.
                    IptvActivity.getMap(IptvActivity.this).clear();
                    IptvActivity.getList(IptvActivity.this).clear();
                    IptvActivity.getListmap(IptvActivity.this).clear();
                    IptvActivity.getArrayList(IptvActivity.this).clear();
                    // Splitting on "\n" leaves a trailing "\r" on CRLF lines; the trim below
                    // removes it.
                    IptvActivity.setList(IptvActivity.this, new ArrayList(Arrays.asList(response.split("\n"))));
                    for (int i = 0; i < IptvActivity.getList(IptvActivity.this).size(); i++) {
                        String rawLine = (String) IptvActivity.getList(IptvActivity.this).get(i);
                        String line = rawLine.trim();
                        if (!line.isEmpty() && line.contains(MusicKeys.get("", ""))) {
                            // Split the line at its first comma
                            int comma = line.indexOf(',');
                            // Needs text on both sides of the first comma: for "A,b" comma is 1
                            // and length 3, giving name "A" and url "b"; ",b" (comma 0) and "A,"
                            // (comma 1, length 2) are logged and skipped.
                            if (comma <= 0 || comma >= line.length() - 1) {
                                Log.w(MusicKeys.get("", ""), MusicKeys.get("", "") + line);
                            } else {
                                String name = line.substring(0, comma).trim();
                                String url = line.substring(comma + 1).trim();
                                if (url.contains(MusicKeys.get("", ""))) {
                                    // A new map per entry; reusing one would make every list item
                                    // point at the last entry.
                                    IptvActivity.setMap(IptvActivity.this, new HashMap());
                                    IptvActivity.getMap(IptvActivity.this).put(MusicKeys.get("", ""), name);
                                    IptvActivity.getMap(IptvActivity.this).put(MusicKeys.get("", ""), url);
                                    IptvActivity.getListmap(IptvActivity.this).add(IptvActivity.getMap(IptvActivity.this));
                                }
                            }
                        }
                    }
                    // arrayList starts as a copy of the full list, so filtering has a separate
                    // list to replace.
                    IptvActivity.setArrayList(IptvActivity.this, new ArrayList(IptvActivity.getListmap(IptvActivity.this)));
                    TransitionManager.beginDelayedTransition(IptvActivity.this.binding.rv, new AutoTransition());
                    // Layout manager and adapter are recreated on every successful load; the
                    // delayed transition animates the grid's change.
                    IptvActivity.this.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    // The adapter starts with listmap itself, the same list the empty-query branch
                    // restores.
                    IptvActivity.setIptvAdapter(IptvActivity.this, new IptvAdapter(IptvActivity.getListmap(IptvActivity.this)));
                    IptvActivity.this.iptvAdapter.setOnItemClickListener(new EventForwarder(5, this));
                    IptvActivity.this.binding.rv.setAdapter(IptvActivity.this.iptvAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception exc) {
                // Failure only dismisses the dialog and prints the error; the lists keep their
                // previous contents.
                DialogUtils.loadingDialog.dismiss();
                exc.printStackTrace();
            }
        });
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    /**
     * Each regex match adds one map holding capture groups 1 and 2, so the pattern must define
     * both groups or Matcher.group throws. Entries are appended to listmap without clearing it
     * first.
     */
    private void parseM3U8Content(String content) {
        Matcher matcher = Pattern.compile(MusicKeys.get("", "")).matcher(content);
        while (matcher.find()) {
            HashMap hashMap = new HashMap();
            String group = matcher.group(1);
            String group2 = matcher.group(2);
            hashMap.put(MusicKeys.get("", ""), group);
            hashMap.put(MusicKeys.get("", ""), group2);
            this.listmap.add(hashMap);
        }
    }
}
