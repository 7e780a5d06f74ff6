/*
 * Receives the HTTP response for the short-video request and passes the body string on to run on
 * the UI thread. Failures are silently ignored.
 */
package com.quavarex.appstore.activity.tools;

import android.annotation.SuppressLint;
import android.app.Activity;

import callback.HttpCallback;

public final class ShortVideoCallback extends HttpCallback {
    public final ShortVideoJsonResult owner;

    public ShortVideoCallback(ShortVideoJsonResult owner) {
        this.owner = owner;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(int code, Object response) {
        // The response must be a String, and the owner's context must be an Activity, or the casts
        // throw.
        final String resultString = (String) response;
        // Hand the response over to the UI thread.
        final Activity activity = (Activity) owner.activity.context;
        activity.runOnUiThread(new androidx.core.content.res.ValueTaskRunnable(5, this, resultString));
    }

    @Override
    public final void onFailure(Exception exception) {
    }
}
