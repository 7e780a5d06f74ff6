/*
 * Forwards callbacks from several listener interfaces to a target chosen at construction. As a
 * player event, it reports the target as the new VideoSize. Tab configuration titles a tab either
 * from a list or through GameActivity. An item click starts PlayerActivity for an IPTV entry, and
 * a refresh-rate update recomputes frame timing on a FrameReleaseHelper. Only onConfigureTab reads
 * kind, so the other callbacks rely on the target alone having the right type.
 */
package app.music.listener;

import android.content.Intent;
import android.view.Display;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quavarex.appstore.activity.tools.GameActivity;
import com.quavarex.appstore.activity.tools.IptvPlaylistCallback;
import com.quavarex.appstore.activity.tools.PlayerActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.music.adapter.MusicBangListAdapter;

import java.util.HashMap;
import java.util.List;

import keys.MusicKeys;
import app.video.FrameReleaseHelper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoSize;

public final class EventForwarder implements ListenerSet.Event, FrameReleaseHelper.Callback.Event, TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.OnItemClickListener, MusicBangListAdapter.OnMoreClickListener {
    public final int kind;
    public final Object target;

    public EventForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Requires target to be a VideoSize; kind is ignored.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onVideoSizeChanged((VideoSize) this.target);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (this.kind) {
            // Kind 3 takes target as a list of titles indexed by tab position; a position past its
            // end throws IndexOutOfBoundsException.
            case 3:
                tab.setText((CharSequence) ((List) this.target).get(position));
                return;
            // Every other kind hands the tab to GameActivity's static title setter.
            default:
                GameActivity.setTabTitle((GameActivity) this.target, tab, position);
                return;
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // Always casts target to IptvPlaylistCallback, whatever kind is.
        IptvPlaylistCallback iptvListener = (IptvPlaylistCallback) this.target;
        HashMap hashMap = (HashMap) data;
        Intent intent = new Intent();
        intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(hashMap.get(MusicKeys.getKey("", ""))));
        intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(hashMap.get(MusicKeys.getKey("", ""))));
        // The third extra is a fixed true flag rather than a copied row field.
        intent.putExtra(MusicKeys.getKey("", ""), true);
        // The component comes from the owner's context field, and the owner itself starts the
        // activity.
        intent.setClass(iptvListener.owner.context, PlayerActivity.class);
        iptvListener.owner.startActivity(intent);
    }

    public final void updateRefreshRate(Display display) {
        long releaseTimeout;
        FrameReleaseHelper frameReleaseHelper = (FrameReleaseHelper) this.target;
        if (display != null) {
            // Frame duration in nanoseconds is one second divided by the refresh rate; at 60 Hz
            // this is 1e9 / 60, truncated to 16666666.
            frameReleaseHelper.frameDurationNs = (long) (1.0E9d / ((double) display.getRefreshRate()));
            // Release timeout is 80 percent of the frame; for 16666666 it is 1333333280 / 100 =
            // 13333332.
            releaseTimeout = (frameReleaseHelper.frameDurationNs * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            frameReleaseHelper.frameDurationNs = C.TIME_UNSET;
            releaseTimeout = C.TIME_UNSET;
        }
        // Written in both branches, so a refresh-rate update never leaves an earlier timeout in
        // place.
        frameReleaseHelper.releaseTimeoutUs = releaseTimeout;
    }
}
