/*
 * One listener for plain clicks and list row clicks across several screens. The type fixed at
 * construction picks a branch, and the target must be of the class that branch casts to. A plain
 * click is forwarded as a row click with position -1 and no data. Types other than 4, 7 and 8 do
 * nothing.
 */
package listener;

import android.content.Intent;
import android.view.View;

import com.quavarex.appstore.activity.DownloadActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoGetResult;
import com.quavarex.appstore.activity.tools.VideoParseActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.fragment.InformListFragment;

/**
 * Routes a click, or a list row's click, to the handler chosen by {@code type}, passing the
 * stored target.
 */
public final class ClickDispatcher implements View.OnClickListener, BaseAdapter.OnItemClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Handlers reached from a plain click must accept position -1 and null data.
        onItemClick(view, -1, null);
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (this.type) {
            case 4:
                InformListFragment.openInformDetails((InformListFragment) this.target, view, position, data);
                return;
            case 7: {
                // Type 7 expects a ShortVideoGetResult target and opens the download screen from
                // that result's activity.
                ShortVideoActivity activity = ((ShortVideoGetResult) this.target).activity;
                activity.startActivity(new Intent(activity.context, DownloadActivity.class));
                return;
            }
            case 8:
                VideoParseActivity.onParseClick((VideoParseActivity) this.target, view);
                return;
            default:
                return;
        }
    }
}
