/*
 * Ends a message request. On success or failure it dismisses the shared loading dialog and shows a
 * long snackbar in the coordinator layout. The snackbar holds the answer or the exception's
 * message. String.valueOf turns a null answer or message into the text "null" instead of failing.
 */
package app.dialog;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import callback.HttpCallback;

/**
 * Shows the answer of {@link DialogUtils#showMessage} under the screen once the loading dialog
 * goes.
 */
public final class MessageRequestCallback extends HttpCallback {

    private final Context context;

    private final CoordinatorLayout coordinatorLayout;

    public MessageRequestCallback(Context context, CoordinatorLayout coordinatorLayout) {
        this.context = context;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public void onSuccess(int code, Object data) {
        DialogUtils.loadingDialog.dismiss();
        Snackbar.make(context, coordinatorLayout, String.valueOf(data), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Exception e) {
        DialogUtils.loadingDialog.dismiss();
        Snackbar.make(context, coordinatorLayout, String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG).show();
    }
}
