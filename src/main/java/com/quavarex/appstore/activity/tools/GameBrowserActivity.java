/*
 * Shows a full-screen AgentWeb page for the URL in the launching Intent's string extra, covering
 * it with a loading dialog until the page reports full progress. The chrome client field is built
 * at construction and handed to the builder in initActivity, and its progress callback closes the
 * dialog.
 */
package com.quavarex.appstore.activity.tools;

import strings.TextResources;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.quavarex.appstore.base.BaseActivity;
import com.quavarex.appstore.databinding.ActivityGameBrowserBinding;

import app.dialog.DialogUtils;

public class GameBrowserActivity extends BaseActivity<ActivityGameBrowserBinding> {

    private AgentWeb mAgentWeb;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fullScreen(true);
        immersionBar.init();
        // The dialog is closed only when progress reaches 100, so a page that never finishes
        // loading leaves it showing.
        DialogUtils.showLoadingDialog(this);
        // If the extra is missing, getStringExtra returns null and that null is what go receives.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator(getResources().getColor(android.R.color.transparent))// 使用默认进度条
                .setWebChromeClient(mWebChromeClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//不允许打开其他应用
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(TextResources.get("", "")));
        // These settings are applied after go() has already started the load.
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebSettings webSettings = mAgentWeb.getWebCreator().getWebView().getSettings();
        // Replaces the user agent with the system's default WebView user agent string.
        webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(this));
    }

    /**
     * Instance field initializers run during construction, before initActivity, so this is
     * non-null when passed to the builder.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public final void onProgressChanged(WebView webView, int newProgress) {
            // The static dialog may be null or already dismissed, for example when 100 is reported
            // again, so any exception is caught and printed.
            if (newProgress == 100) {
                try {
                    DialogUtils.loadingDialog.dismiss();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        @Override
        public final void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    };

    @Override
    public void onBackPressed() {
        // Closes the screen on back rather than stepping back through page history here.
        finish();
    }
}
