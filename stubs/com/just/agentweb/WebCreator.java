package com.just.agentweb;

import android.webkit.WebView;

/** Stand-in for AgentWeb's {@code com.just.agentweb.WebCreator}: the page's WebView. */
public interface WebCreator {

    WebView getWebView();
}
