package androidx.appcompat.widget;

import com.quavarex.appstore.activity.DetailPageHost;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoJsonResult;
import com.quavarex.appstore.activity.tools.ShortVideoCallback;
import com.quavarex.appstore.fragment.HomeThreeFragment;

import java.net.HttpURLConnection;

import app.dialog.BaseActivityHolder;
import app.dialog.DialogUtils;
import keys.MusicKeys;

/** A task run on another thread or posted to a view; its kind picks the screen's step it runs on the stored object. */
public final class TargetTaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
                // The app's detail page could not be read
                DialogUtils.createErrorDialog(((DetailPageHost) target).activity, MusicKeys.decode("", "")).show();
                return;
            case 7:
                // The video link found on the JSON-POST path goes to the screen through ShortVideoCallback
                ShortVideoJsonResult callback = (ShortVideoJsonResult) target;
                new ShortVideoCallback(callback).onSuccess(HttpURLConnection.HTTP_OK, ShortVideoActivity.getVideoUrl(callback.activity));
                return;
            default:
                HomeThreeFragment.clearCacheInBackground((BaseActivityHolder) target);
                return;
        }
    }

    public TargetTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
