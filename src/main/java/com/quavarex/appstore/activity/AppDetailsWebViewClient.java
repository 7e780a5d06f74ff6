/*
 * Loads every clicked link into the same WebView and returns true, so no other app opens it.
 */
package com.quavarex.appstore.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AppDetailsWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
