/*
 * Shows a message dialog when a playlist song's "more" button is tapped. The target is read as a
 * PlaylistSongClickTarget, and its fragment supplies the context. The message text is cut out of
 * one value in the song's map, and the dialog is anchored to the music activity's root view.
 */
package listener;

import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.adapter.MusicAdapter;
import com.quavarex.appstore.music.fragment.MusicListFragment;
import com.quavarex.appstore.music.fragment.PlaylistSongClickTarget;

import java.util.HashMap;

import app.dialog.DialogUtils;
import keys.MusicKeys;

/** A playlist song's "more" button: asks for the song's message, as the search list's "more" does. */
public final class MoreClickListener implements MusicAdapter.OnMoreClickListener {
    /**
     * Stored as given; onMoreClick never reads it.
     */
    public final int kind;
    public final Object target;

    public MoreClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMoreClick(HashMap map) {
        // The cast works only when the target passed in is a PlaylistSongClickTarget; any other
        // object throws ClassCastException on the tap.
        MusicListFragment musicListFragment = ((PlaylistSongClickTarget) target).fragment;
        // requireActivity throws if the fragment is detached.
        DialogUtils.showMessage(musicListFragment.context, DialogUtils.substringBetween(String.valueOf(map.get(MusicKeys.decode("", ""))), MusicKeys.decode("", ""), ""), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }
}
