package listener;

import android.view.View;

import com.quavarex.appstore.activity.AppDetailsLoadCallback;
import com.quavarex.appstore.base.BaseAdapter;

import java.util.HashMap;

import app.dialog.DialogUtils;
import keys.MusicKeys;

/** A list row's click; its kind picks the screen's handling of the row. */
public final class ItemClickListener implements BaseAdapter.OnItemClickListener {

    public final int kind;

    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 3:
                // an avatar of the avatars grid: its picture opens
                DialogUtils.openLink(view.getContext(), String.valueOf(((HashMap) data).get(MusicKeys.lookup("", ""))));
                return;
            case 6:
                // an app of the app details' list (AppDetailsLoadCallback)
                AppDetailsLoadCallback.openDetail((AppDetailsLoadCallback) target, position);
                return;
        }
    }
}
