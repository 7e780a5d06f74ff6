/*
 * Passes each tile click to ToolFragment's static dispatchItemClick, with the row's data map and
 * position and the fragment and activity captured at construction.
 */
package listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.fragment.ToolFragment;

import java.util.HashMap;

/** A tool tile's click: the tools tab opens the tile's screen. */
public final class ToolItemClickListener implements BaseAdapter.OnItemClickListener {

    public final ToolFragment fragment;

    public final FragmentActivity activity;

    public ToolItemClickListener(ToolFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast needs the adapter's row data to be a HashMap or null; any other type throws
        // here.
        ToolFragment.dispatchItemClick(fragment, activity, view, (HashMap) data, position);
    }
}
