package app.dialog;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import callback.HttpCallback;

/** The answer to the option picked in a {@link DialogClickListener}: the loading dialog goes and the answer shows under the screen. */
public final class PaymentCallback extends HttpCallback {
    public final HashMap params;
    public final Context context;
    public final HashMap extras;
    public final View view;

    public PaymentCallback(HashMap params, Context context, HashMap extras, View view) {
        this.params = params;
        this.context = context;
        this.extras = extras;
        this.view = view;
    }

    @Override
    public void onSuccess(int code, Object data) {
        DialogUtils.loadingDialog.dismiss();
        Snackbar.make(context, view, String.valueOf(data), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Exception e) {
        DialogUtils.loadingDialog.dismiss();
        Snackbar.make(context, view, String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG).show();
    }
}
