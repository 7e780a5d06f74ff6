/*
 * One shared Handler bound to the main looper, for posting work to the UI thread.
 */
package ui;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
