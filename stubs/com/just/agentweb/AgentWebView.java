package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Stand-in for AgentWeb's {@code com.just.agentweb.AgentWebView}: a plain WebView. */
public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
