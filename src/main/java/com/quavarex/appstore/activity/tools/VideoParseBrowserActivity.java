/*
 * Hosts an in-app browser and sends the page being viewed to a chosen parsing service.
 * initActivity styles the bars, opens the AgentWeb view on a URL taken from the intent and fills
 * movies_api with four entries. The toolbar menu either reloads the page or lists those entries in
 * a single-choice dialog. Confirming an entry calls getVideoUrl, which joins that entry's text
 * with the current page URL, runs VideoParser and shows the result in a dialog.
 */
package com.quavarex.appstore.activity.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.quavarex.appstore.activity.DialogShowListener;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityVideoParseBrowserBinding;
import com.quavarex.ddfxk1.R;

import parser.VideoParser;
import videoparse.VideoInfo;
import strings.TextResources;
import token.ResponseTypeToken;
import app.dialog.DialogUtils;
import app.dialog.InsetsPaddingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> {
    /**
     * Set in initActivity; the title callback, back handling, reload and getVideoUrl all reach the
     * WebView through it.
     */
    private AgentWeb mAgentWeb;
    /**
     * Created as a field so it already exists when initActivity passes it to AgentWeb; it reads
     * mAgentWeb only when a title arrives.
     */
    private final WebChromeClient mWebChromeClient = (new WebChromeClient() {
        public final void onReceivedTitle(@Nullable WebView view, @Nullable String title) {
            super.onReceivedTitle(view, title);
            binding.toolbar.setTitle(title);
            binding.toolbar.setSubtitle(mAgentWeb.getWebCreator().getWebView().getUrl());
        }
    });

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.titleBar(this.binding.toolbar);
        // uiMode packs night and type bits, so light bar icons are used only when the value is
        // exactly 33 (night on, normal type); any other value keeps dark icons.
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(R.string.app_name);
        this.setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(view -> finishActivity(view));
        LinearLayoutCompat web = binding.web;
        ViewUtils.doOnApplyWindowInsets(web, new InsetsPaddingListener(web, 0));
        // Builds the WebView inside binding.web at full size, with a colored progress indicator,
        // both clients of this class, and opening other apps disallowed. The first URL is a string
        // extra of the launching intent.
        mAgentWeb = (AgentWeb.with(this).setAgentWebParent(binding.web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(ContextCompat.getColor(context, R.color.zts)).setWebView(new AgentWebView(context)).setWebChromeClient(mWebChromeClient).setWebViewClient(mWebViewClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW).interceptUnkownUrl().createAgentWeb().ready().go(getIntent().getStringExtra(TextResources.decode("", ""))));
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(AgentWebView.OVER_SCROLL_NEVER);
        binding.tipHide.setOnClickListener(view -> hideTip(view));
        // Adds four entries in the order the dialog will list them; each fresh map is passed to
        // putAndNext, and the key that call returns then gets one more value.
        HashMap<String, Object> map = new HashMap<>();
        map.put(androidx.appcompat.widget.MapFiller.putAndNext("", "", map, TextResources.decode("", ""), "", ""), TextResources.decode("", ""));
        movies_api.add(map);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put(androidx.appcompat.widget.MapFiller.putAndNext("", "", map1, TextResources.decode("", ""), "", ""), TextResources.decode("", ""));
        movies_api.add(map1);
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put(androidx.appcompat.widget.MapFiller.putAndNext("", "", map2, TextResources.decode("", ""), "", ""), TextResources.decode("", ""));
        movies_api.add(map2);
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put(androidx.appcompat.widget.MapFiller.putAndNext("", "", map3, TextResources.decode("", ""), "", ""), TextResources.decode("", ""));
        movies_api.add(map3);
    }

    private void finishActivity(View view) {
        this.finish();
    }

    private void hideTip(View view) {
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.tipLayout.setVisibility(View.GONE);
    }

    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        // back() returns true when AgentWeb handled the key, for example by going back in page
        // history; only otherwise is the activity closed. super is not called, which the
        // suppression covers.
        if (!mAgentWeb.back()) this.supportFinishAfterTransition();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, TextResources.decode("", "")).setIcon(R.drawable.ic_twotone_refresh_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, TextResources.decode("", "")).setIcon(R.drawable.twotone_play_arrow_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Initialized with the instance, so it exists before initActivity adds to it, even though it
     * is declared further down.
     */
    private ArrayList<HashMap<String, Object>> movies_api = new ArrayList<>();

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == 0) mAgentWeb.getWebCreator().getWebView().reload();
        if (id == 1) {
            // Labels are read from each entry with MapReader.readText in list order, so label i
            // matches movies_api index i.
            String[] names = new String[movies_api.size()];
            for (int i = 0; i < movies_api.size(); i++) {
                names[i] = androidx.constraintlayout.core.MapReader.readText("", "", movies_api.get(i));
            }
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setPositiveButton(TextResources.decode("", ""), (dialog, which) -> {
                // Entry 0 is preselected, so confirming without a tap uses the first entry; the
                // INVALID_POSITION check covers the case where no row is checked.
                int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                if (position != ListView.INVALID_POSITION) {
                    // Uses the same readText call as the label, so the text shown in the list is
                    // also the API prefix.
                    getVideoUrl(androidx.constraintlayout.core.MapReader.readText("", "", movies_api.get(position)));
                }
            }).setNegativeButton(TextResources.decode("", ""), null).setSingleChoiceItems(names, 0, null).create();
            alertDialog.setTitle(TextResources.decode("", ""));
            alertDialog.show();
        }
        // Both menu ids, like any other item, still reach super.
        return super.onOptionsItemSelected(item);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Skips the default page-start handling.
        }
    };

    /**
     * Runs one parse of the current page with the given API prefix. The outcome arrives through
     * the listener set below, and both paths dismiss the loading dialog shown here.
     */
    private void getVideoUrl(String api) {
        DialogUtils.showLoadingDialog(context);
        Toast.makeText(context, TextResources.decode("", ""), Toast.LENGTH_SHORT).show();
        Activity activity = (Activity) context;
        // Reuses the shared parser only while it belongs to this activity; otherwise a new one
        // replaces it, so a parser tied to another activity is never used here.
        if (VideoParser.instance == null || VideoParser.instance.activity != activity) {
            VideoParser.instance = new VideoParser(activity);
        }
        VideoParser parser = VideoParser.instance;
        // The timeouts, listener, type token and url are all set on the shared instance before
        // start(), so each call overwrites whatever a previous call left.
        parser.readTimeout = 50000L;
        parser.connectTimeout = 15000L;
        // userAgent is static, so this value applies to every VideoParser.
        VideoParser.userAgent = WebSettings.getDefaultUserAgent(context);
        parser.listener = new VideoParser.VideoParseActivityListener() {
            @Override
            public void onFailure() {
                DialogUtils.loadingDialog.dismiss();
                Toast.makeText(context, TextResources.decode("", ""), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(@NonNull VideoInfo response) {
                DialogUtils.loadingDialog.dismiss();
                // All three buttons have null listeners, so each one only dismisses the dialog
                // unless the DialogShowListener, attached below with mode 1, gives it other
                // handling once the dialog is shown.
                AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setNeutralButton(TextResources.decode("", ""), null).setNegativeButton(TextResources.decode("", ""), null).setPositiveButton(TextResources.decode("", ""), null).create();
                alertDialog.setTitle(TextResources.decode("", ""));
                alertDialog.setMessage(response.getBody());
                alertDialog.setOnShowListener(new DialogShowListener(new VideoParseBrowserResult(VideoParseBrowserActivity.this), alertDialog, response, 1));
                alertDialog.show();
            }
        };
        parser.typeToken = new ResponseTypeToken();
        // The prefix is joined to the WebView's current URL with nothing in between: prefix P and
        // page U give PU.
        parser.url = api + mAgentWeb.getWebCreator().getWebView().getUrl();
        parser.start();
    }
}
