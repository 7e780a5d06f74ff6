/*
 * Routes several kinds of UI and player callbacks through one class, which the constructor sets up
 * with an integer type and an untyped target object. Each callback casts target to the class its
 * branch expects, so a type and target that don't match throw ClassCastException at call time.
 * invoke and onItemClick switch on type to choose a branch. onApplyWindowInsets, onConfigureTab
 * and onMoreClick ignore type and always assume a SearchView, a MovieActivity or a
 * SearchSongClickTarget respectively.
 */
package app.music.listener;

import android.content.Intent;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import app.dialog.DialogUtils;
import app.events.EventHandler;
import keys.MusicKeys;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quavarex.appstore.activity.AppDetailsActivity2;
import com.quavarex.appstore.activity.CategoryAppsHost;
import com.quavarex.appstore.activity.tools.GameBrowserActivity;
import com.quavarex.appstore.activity.tools.VideoParseActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.bean.AppListBean;
import com.quavarex.appstore.fragment.GameFragment;
import com.quavarex.appstore.fragment.GameListClickTarget;
import com.quavarex.appstore.movie.activity.MovieActivity;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.adapter.MusicAdapter;
import com.quavarex.appstore.music.fragment.MusicListFragment;
import com.quavarex.appstore.music.fragment.SearchSongClickTarget;

import java.util.HashMap;

// One shared callback class; type selects which target and branch an instance serves.
public final class EventDispatcher implements ListenerSet.Event, ViewUtils.OnApplyWindowInsetsListener, BaseAdapter.OnItemClickListener , TabLayoutMediator.TabConfigurationStrategy, MusicAdapter.OnMoreClickListener {

    /**
     * Read only by invoke and onItemClick. The other callbacks behave the same whatever its value.
     */
    public final int type;
    /**
     * Owner object for the branch. Each callback casts it to a different class, so one instance
     * can serve only the callbacks its target fits.
     */
    public final Object target;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        // The search view's toolbar keeps its own padding plus the side system-bar insets
        View toolbar = ((SearchView) target).getToolbar();
        // In right-to-left layout the start padding belongs on the right, so start and end swap
        // before the side insets are added.
        boolean isRtl = ViewUtils.isLayoutRtl(toolbar);
        // Example: start 16, end 8, left inset 24, right inset 0 gives left 40 and right 8 in LTR,
        // but left 32 and right 16 in RTL. Top and bottom keep only the relative padding, and the
        // insets are returned as received.
        toolbar.setPadding((isRtl ? relativePadding.end : relativePadding.start) + windowInsetsCompat.getSystemWindowInsetLeft(), relativePadding.top, (isRtl ? relativePadding.start : relativePadding.end) + windowInsetsCompat.getSystemWindowInsetRight(), relativePadding.bottom);
        return windowInsetsCompat;
    }

    @Override
    public void invoke(Object obj) {
        // Only 0 and 1 are player events. Every other value, including the item-click types 4 and
        // 5, falls to the EventHandler branch.
        switch (type) {
            case 0:
                ((Player.Listener) obj).onPlayerErrorChanged(((PlayerState)target).playerError);
                break;
            case 1:
                ((Player.Listener) obj).onDeviceInfoChanged(((DeviceInfo) target));
                break;
            default:
                ((EventHandler) obj).handle((EventHandler.Event) target);
                break;
        }

    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        switch (type) {
            case 4: {
                CategoryAppsHost listener = (CategoryAppsHost) target;
                AppDetailsActivity2 activity = listener.activity;
                Intent intent = new Intent(activity, AppDetailsActivity2.class);
                // position indexes the list from getSiftApps, which is fetched again for each
                // extra. It must be below that list's size or get throws. Both ids are sent as
                // strings.
                intent.putExtra(MusicKeys.decode("", ""), String.valueOf(((AppListBean) AppDetailsActivity2.getSiftApps(activity).get(position)).getId()));
                intent.putExtra(MusicKeys.decode("", ""), String.valueOf(((AppListBean) AppDetailsActivity2.getSiftApps(activity).get(position)).getSortId()));
                activity.startActivity(intent);
                break;
            }
            case 5:
                // The click is handed to the activity unchanged, and data is cast to a
                // String-to-Object map.
                VideoParseActivity.onMovieItemClick((VideoParseActivity) target,view,(HashMap<String, Object>) data,position);
                break;

            // Covers every type other than 4 and 5, so target must then be a GameListClickTarget.
            default: {
                GameListClickTarget listener = (GameListClickTarget) target;
                GameFragment fragment = listener.fragment;
                Intent intent = new Intent();
                // String concatenation turns a missing map value into the text "null" rather than
                // failing.
                intent.putExtra(MusicKeys.decode("", ""), MusicKeys.decode("", "") + ((HashMap) GameFragment.getListmap(fragment).get(position)).get(MusicKeys.decode("", "")));
                // The fragment's context supplies the package for this explicit intent to
                // GameBrowserActivity.
                intent.setClass(fragment.context, GameBrowserActivity.class);
                fragment.startActivity(intent);
                break;
            }
        }

    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Labels the tab at position by delegating to the activity.
        MovieActivity.setTabText((MovieActivity) target,tab,position);
    }

    @Override
    public void onMoreClick(HashMap map) {
        MusicListFragment musicListFragment = ((SearchSongClickTarget) target).fragment;
        // String.valueOf turns a missing entry into "null" before the substring is taken.
        // requireActivity throws IllegalStateException if the fragment is detached, and the
        // message is anchored on the activity's root view.
        DialogUtils.showMessage(musicListFragment.context, DialogUtils.substringBetween(String.valueOf(map.get(MusicKeys.decode("", ""))),  MusicKeys.decode("", ""), ""), ((MusicActivity) ((SearchSongClickTarget) target).fragment.requireActivity()).getBinding().getRoot());
    }

    public EventDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

}
