package androidx.appcompat.widget;

import com.quavarex.appstore.activity.AppDetailsActivity$4;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity$5;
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
        Object target = this.target;
        switch (this.kind) {
            case 6:
                // The app's detail page could not be read
                DialogUtils.createErrorDialog(((AppDetailsActivity$4) target).this$0, MusicKeys.decode("", "")).show();
                return;
            case 7:
                // The video link found on the JSON-POST path goes to the screen through ShortVideoCallback
                ShortVideoActivity$5 callback = (ShortVideoActivity$5) target;
                new ShortVideoCallback(callback).onSuccess(HttpURLConnection.HTTP_OK, ShortVideoActivity.getVideoUrl2(callback.this$0));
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
