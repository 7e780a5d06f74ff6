package app.dialog;

import android.content.Context;

/** Holds the screen that a background job reports back to. */
public abstract class BaseActivityHolder {

    public final Context context;

    public BaseActivityHolder(Context context) {
        this.context = context;
    }
}
