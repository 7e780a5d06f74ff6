package com.just.agentweb;

/**
 * Stand-in for AgentWeb's {@code com.just.agentweb.WebChromeClient}: the caller's chrome client;
 * {@link AgentWeb} hands it the page's progress and title.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
