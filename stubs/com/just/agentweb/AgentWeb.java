package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for AgentWeb's {@code com.just.agentweb.AgentWeb} (not served on Maven Central): puts a
 * WebView (with a thin progress bar in the indicator colour) into the given parent, wires the
 * caller's chrome and web clients, and loads the page. Only the members the app calls.
 */
public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Builds the web view. */
    public static final class AgentBuilder {

        private final Activity activity;

        private ViewGroup parent;

        private ViewGroup.LayoutParams layoutParams;

        private int indicatorColor;

        private WebView webView;

        private WebChromeClient webChromeClient;

        private WebViewClient webViewClient;

        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            this.indicatorColor = color;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.openOtherPageWays = openOtherPageWays;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new WebView(activity);
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setDomStorageEnabled(true);
            ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(indicatorColor));
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (3 * activity.getResources().getDisplayMetrics().density)));
            parent.addView(frame, layoutParams);
            WebChromeClient chrome = webChromeClient;
            view.setWebChromeClient(new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    indicator.setProgress(progress);
                    indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                    if (chrome != null) {
                        chrome.onProgressChanged(webView, progress);
                    }
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    if (chrome != null) {
                        chrome.onReceivedTitle(webView, title);
                    }
                }
            });
            WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            client.openOtherPageWays = openOtherPageWays;
            client.interceptUnknownUrl = interceptUnknownUrl;
            view.setWebViewClient(client);
            return new PreAgentWeb(new AgentWeb(view));
        }
    }

    /** A built web view, before its first page. */
    public static final class PreAgentWeb {

        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        /**
         * ready has an empty body here, since createAgentWeb has already built and wired the view;
         * in AgentWeb it is ready that runs the agent's setup, and go calls it first when it has
         * not yet run.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
