package web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import json.JsonUtils;

/**
 * A WebView that is never shown: it loads a page as a browser does (scripts run, the default
 * user agent) and, when the page has finished, hands its HTML to the {@link HtmlCallback}. A
 * callback that takes the page answers true and the view stops there; false waits for the next page.
 */
public class HtmlWebView extends WebView {

    private HtmlCallback htmlCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlWebView(Activity activity) {
        super(activity);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                evaluateJavascript("document.documentElement.outerHTML", value -> {
                    String html = new JsonUtils().fromJson(value, String.class);
                    if (htmlCallback != null && html != null && htmlCallback.onHtml(html)) {
                        stopLoading();
                    }
                });
            }
        });
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }

    public interface HtmlCallback {
        boolean onHtml(String html);
    }
}
