package androidx.appcompat.widget;

import com.quavarex.appstore.activity.DetailPageHost;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoJsonResult;
import com.quavarex.appstore.activity.tools.ShortVideoCallback;
import com.quavarex.appstore.fragment.HomeThreeFragment;

import app.dialog.BaseActivityHolder;
import app.dialog.DialogUtils;
import keys.MusicKeys;

/** A task run on another thread or posted to a view; its kind picks the screen's step it runs on the stored object. */
public final class ufeb5u628u647ufea9_2 implements Runnable {
    public final Object ﺹﻅﻍز;
    public final int غﻝزث;

    @Override
    public final void run() {
        Object target = this.ﺹﻅﻍز;
        switch (this.غﻝزث) {
            case 6:
                // The app's detail page could not be read
                DialogUtils.createErrorDialog(((DetailPageHost) target).activity, MusicKeys.decode("", "")).show();
                return;
            case 7:
                // The video link found on the JSON-POST path goes to the screen through ShortVideoCallback
                ShortVideoJsonResult callback = (ShortVideoJsonResult) target;
                new ShortVideoCallback(callback).onSuccess(200, ShortVideoActivity.getVideoUrl(callback.activity));
                return;
            default:
                HomeThreeFragment.clearCacheInBackground((BaseActivityHolder) target);
                return;
        }
    }

    public ufeb5u628u647ufea9_2(int kind, Object target) {
        this.غﻝزث = kind;
        this.ﺹﻅﻍز = target;
    }
}
