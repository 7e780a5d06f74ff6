/*
 * Routes single callbacks to other handlers, choosing the behaviour from an integer kind and an
 * untyped target fixed at construction. As a player event, it hands the target's stored error to
 * each Player.Listener. As an item click, kinds 2 and 3 go to the search activities' static
 * handlers, kind 4 opens movie details from a result row, kind 5 rebuilds the playback queue from
 * the music list and starts play, and any other kind opens a playlist. Each kind must be paired
 * with a target of the matching type, or the cast throws ClassCastException.
 */
package app.music.listener;

import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quavarex.appstore.activity.tools.GameSearchActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.movie.activity.MovieDetailsActivity;
import com.quavarex.appstore.movie.activity.MovieSearchActivity;
import com.quavarex.appstore.movie.fragment.MovieSearchFragment;
import com.quavarex.appstore.movie.fragment.MovieResultClickTarget;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.fragment.MusicListFragment;
import com.quavarex.appstore.music.fragment.PlaylistSongClickTarget;
import com.quavarex.appstore.music.fragment.PlaylistClickTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.dialog.DialogUtils;
import keys.MusicKeys;
import app.music.playback.MusicPlaybackHolder;
import app.playback.MusicPlayerConnection;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ActionRouter implements ListenerSet.Event, BaseAdapter.OnItemClickListener {
    /**
     * Selects the onItemClick branch; invoke ignores it.
     */
    public final int kind;
    /**
     * Handler or holder whose concrete type must match kind, since each branch casts it.
     */
    public final Object target;

    public ActionRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Works only when target is a PlayerState; its playerError goes to the listener that
     * ListenerSet supplies.
     */
    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onPlayerError(((PlayerState) this.target).playerError);
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (this.kind) {
            case 2:
                GameSearchActivity.onItemClick((GameSearchActivity) this.target, view, (HashMap) data, position);
                return;
            case 3:
                MovieSearchActivity.onItemClick((MovieSearchActivity) this.target, view, (HashMap) data, position);
                return;
            // Kind 4 copies five fields of the clicked row into intent extras as strings; a
            // missing field becomes the text "null" through String.valueOf.
            case 4:
                MovieResultClickTarget movieResultClickTarget = (MovieResultClickTarget) this.target;
                HashMap hashMap = (HashMap) data;
                // requireContext throws IllegalStateException if the fragment is detached when the
                // click arrives.
                Intent intent = new Intent(movieResultClickTarget.fragment.requireContext(), MovieDetailsActivity.class);
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf(hashMap.get(MusicKeys.getKey("", ""))));
                String key = MusicKeys.getKey("", "");
                MovieSearchFragment movieSearchFragment = movieResultClickTarget.fragment;
                // The sixth extra is cut by DialogUtils.substringBetween from the text that
                // MapReader.readText builds out of the whole row map.
                intent.putExtra(key, DialogUtils.substringBetween(androidx.constraintlayout.core.MapReader.readText("", "", hashMap), MusicKeys.getKey("", ""), ""));
                movieSearchFragment.startActivity(intent);
                return;
            case 5:
                PlaylistSongClickTarget playlistSongClickTarget = (PlaylistSongClickTarget) this.target;
                // The whole queue is rebuilt on every song click, one MediaItem per row of the
                // fragment's list in list order, so position indexes both the queue and the list.
                ArrayList arrayList = new ArrayList();
                MusicListFragment musicListFragment = playlistSongClickTarget.fragment;
                Iterator iterator = MusicListFragment.getListmap(musicListFragment).iterator();
                while (iterator.hasNext()) {
                    HashMap song = (HashMap) iterator.next();
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicKeys.getKey("", ""), String.valueOf(song.get(MusicKeys.getKey("", ""))));
                    builder.putString(MusicKeys.getKey("", ""), String.valueOf(song.get(MusicKeys.getKey("", ""))));
                    builder.putString(MusicKeys.getKey("", ""), String.valueOf(song.get(MusicKeys.getKey("", ""))));
                    // Flag 2 is MediaItem.FLAG_PLAYABLE, marking each entry as playable rather
                    // than browsable.
                    arrayList.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), 2));
                }
                // The queue, the static play list and the index are all written before play is
                // issued, so the holder already has the clicked list and position when play goes
                // out.
                MusicPlaybackHolder.getInstance().queue = arrayList;
                MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
                MusicPlaybackHolder.getInstance().currentIndex = position;
                MusicPlayerConnection.getInstance().controller.getTransportControls().play();
                return;
            default:
                // Any kind other than 2 to 5, including 0 and 1, lands here and treats target as a
                // PlaylistClickTarget.
                PlaylistClickTarget playlistClickTarget = (PlaylistClickTarget) this.target;
                HashMap playlist = (HashMap) data;
                Fragment fragment = playlistClickTarget.fragment;
                ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(playlist.get(MusicKeys.getKey("", ""))));
                return;
        }
    }
}
