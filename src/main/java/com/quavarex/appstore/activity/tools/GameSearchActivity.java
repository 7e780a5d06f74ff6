/*
 * Runs a search by loading a URL built from the typed query into an off-screen HtmlWebView, then
 * parses the returned HTML into rows shown in a RecyclerView. The search end icon checks the input
 * and starts the load; the HTML callback closes the loading dialog, parses on a background thread
 * with nested substringBetween cuts, and sets a new GameSearchAdapter on the UI thread. Tapping a
 * row opens GameBrowserActivity with a URL formed by prefixing one field of that row. listmap is
 * shared by the parse thread and the click handler.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.R;
import com.quavarex.appstore.adapter.GameSearchAdapter;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.databinding.ActivityGameSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.dialog.DialogUtils;
import web.HtmlWebView;

public class GameSearchActivity extends BaseActivity<ActivityGameSearchBinding> {

    private HtmlWebView webView;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * One map per parsed segment, refilled by the worker thread, passed to each new adapter and
     * indexed by click position in handleItemClick.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.white);
        // 33: normal UI type with night mode on
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(TextResources.get("", ""));
        binding.ctl.setSubtitle(TextResources.get("", ""));
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        webView = new HtmlWebView(this);
        // A cache size of 9999 keeps nearly every row view bound instead of recycling it.
        binding.rv.setItemViewCacheSize(9999);
        webView.setHtmlCallback(html -> {
            // The dialog is dismissed before parsing, so it closes even if parsing fails.
            DialogUtils.loadingDialog.dismiss();
            // Parsing runs off the UI thread; only the adapter swap goes back to it through
            // runOnUiThread.
            new Thread(() -> {
                try {
                    // Cleared first so a new search replaces the previous rows instead of adding
                    // to them.
                    listmap.clear();
                    // Cuts the HTML twice, first to an outer block and then to an inner span, and
                    // splits that span into one segment per result.
                    String childMatch = DialogUtils.substringBetween(DialogUtils.substringBetween(html, TextResources.get("", ""), TextResources.get("", "")), TextResources.get("", ""), TextResources.get("", ""));
                    String[] game_match = childMatch.split(TextResources.get("", ""));
                    for (String g : game_match) {
                        HashMap<String, Object> map = new HashMap<>();
                        // Each row stores three values cut from its segment between marker pairs;
                        // the second value also has one substring replaced.
                        map.put(TextResources.get("", ""), DialogUtils.substringBetween(g, TextResources.get("", ""), TextResources.get("", "")));
                        map.put(TextResources.get("", ""), DialogUtils.substringBetween(DialogUtils.substringBetween(g, TextResources.get("", ""), TextResources.get("", "")), TextResources.get("", ""), TextResources.get("", "")).replace(TextResources.get("", ""), TextResources.get("", "")));
                        map.put(TextResources.get("", ""), DialogUtils.substringBetween(DialogUtils.substringBetween(g, TextResources.get("", ""), TextResources.get("", "")), TextResources.get("", ""), TextResources.get("", "")));
                        listmap.add(map);
                    }
                    runOnUiThread(() -> {
                        // A fresh adapter is set for every search, and the transition animates the
                        // change in list content.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        BaseAdapter adapter = new GameSearchAdapter(listmap);
                        adapter.setOnItemClickListener((view, position, item) -> handleItemClick(view, position));
                        binding.rv.setAdapter(adapter);
                    });
                } catch (Exception e) {
                    // A parse failure is only printed: rows added before the error stay in
                    // listmap, and no new adapter is set for that search.
                    e.printStackTrace();
                }
            }).start();
            return true;
        });

        binding.textInputLayout.setEndIconOnClickListener(this::handleSearchClick);
    }

    private void handleItemClick(View view, int position) {
        Intent intent = new Intent();
        // The URL is a fixed prefix plus one stored field of the tapped row; position indexes
        // listmap directly, so it must match the adapter's order.
        intent.putExtra(TextResources.get("", ""), TextResources.get("", "")+listmap.get(position).get(TextResources.get("", "")));
        intent.setClass(context,GameBrowserActivity.class);
        startActivity(intent);
    }

    private void handleSearchClick(View v) {
        // Empty or null input shows a message dialog and starts no load.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            DialogUtils.create(context,TextResources.get("", "")).show();
        } else {
            DialogUtils.showLoadingDialog(context);
            // The typed text is appended as-is to a fixed prefix; the dialog shown just before is
            // closed by the HTML callback.
            webView.loadUrl(TextResources.get("", "")+binding.textInputEditText.getText());
        }
    }

    /**
     * Static forwarders that call the instance handlers on the given activity; onItemClick ignores
     * the item map and uses position only.
     */
    public static void onSearchClick(GameSearchActivity activity, View view) {
        activity.handleSearchClick(view);
    }

    public static void onItemClick(GameSearchActivity activity, View view, HashMap<String, Object> item, int position) {
        activity.handleItemClick(view, position);
    }
}
