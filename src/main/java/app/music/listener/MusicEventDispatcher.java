/*
 * Dispatches music, slider, accessibility and session callbacks through one class, which the
 * constructor sets up with an integer type and an untyped target. Only onItemClick reads type: 7
 * opens a movie action dialog, and any other value builds a play queue from the song list and
 * starts playback. The remaining callbacks ignore type and cast target to a SearchBar, a
 * MusicNeteaseActivity, an Exception or a cue List. The wrong target for a callback throws
 * ClassCastException.
 */
package app.music.listener;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.callback.Callback;
import app.dialog.DialogUtils;
import keys.MusicKeys;
import app.observer.Subject;
import app.music.playback.MusicPlaybackHolder;
import app.playback.MusicPlayerConnection;
import app.session.SessionEvents;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.material.slider.LabelFormatter;

import com.google.android.material.search.SearchBar;
import com.quavarex.appstore.activity.tools.MusicNeteaseActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.movie.activity.MovieDetailsActivity;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.fragment.MusicListFragment;
import com.quavarex.appstore.music.fragment.SearchSongClickTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MusicEventDispatcher implements Callback, ListenerSet.Event, Consumer,  Subject.Observer, LabelFormatter ,AccessibilityManagerCompat.TouchExplorationStateChangeListener, BaseAdapter.OnItemClickListener {
    public final int type;
    public final Object target;

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Any type other than 7 takes the song-list branch, so target must then be a
        // SearchSongClickTarget.
        switch (type) {
            case 7:
                MovieDetailsActivity.showActionDialog((MovieDetailsActivity) target,view,(HashMap<String, Object>) data,position);
                break;

            default:
                // Build the play queue from the fragment's list and start playback at the clicked position
                SearchSongClickTarget searchSongClickTarget = (SearchSongClickTarget) target;
                // One item per song, in list order, so a queue index equals the clicked list
                // position. An empty list yields an empty queue.
                ArrayList<MediaBrowserCompat.MediaItem> arrayList = new ArrayList<>();
                MusicListFragment musicListFragment = searchSongClickTarget.fragment;
                for (HashMap<String, Object> song : MusicListFragment.getListmap(musicListFragment)) {
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicKeys.decode("", ""), String.valueOf(song.get(MusicKeys.decode("", ""))));
                    builder.putString(MusicKeys.decode("", ""), String.valueOf(song.get(MusicKeys.decode("", ""))));
                    // readText pulls a value out of the song map, and substringBetween trims it
                    // before it is stored as the third metadata field.
                    builder.putString(MusicKeys.decode("", ""), DialogUtils.substringBetween(androidx.constraintlayout.core.MapReader.readText("", "", song), MusicKeys.decode("", ""), ""));
                    // Flag 2 is MediaBrowserCompat.MediaItem.FLAG_PLAYABLE, marking each item as
                    // playable rather than browsable.
                    arrayList.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), 2));
                }
                // The queue, the shared playList and the start index are all written before play()
                // is sent. playList is the same list the queue was built from, so the two line up
                // by index.
                MusicPlaybackHolder.getInstance().queue = arrayList;
                MusicActivity.playList = MusicListFragment.getListmap(searchSongClickTarget.fragment);
                MusicPlaybackHolder.getInstance().currentIndex = position;
                // Needs the player connection's controller to be set already. A null controller
                // throws NullPointerException here.
                MusicPlayerConnection.getInstance().controller.getTransportControls().play();
                break;
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) target).setFocusableInTouchMode(enabled);
    }

    @Override
    public String getFormattedValue(float value) {
        // The slider's label text for value comes from the activity.
        return MusicNeteaseActivity.formatLabel((MusicNeteaseActivity) target,value);
    }

    @Override
    public void accept(Object obj) {
        ((SessionEvents.Listener) obj).onError((Exception) target);
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onCues((List) target);
    }

    public MusicEventDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;

    }
}
