/*
 * Dispatches one click to one of thirteen branches spread over activities, fragments and an
 * adapter, so a single listener class can serve many buttons. The constructor fixes a numeric type
 * and an untyped target. onClick switches on the type and casts the target to the class that
 * branch expects. Type and target must be created as a matching pair, because a mismatch only
 * shows up as a ClassCastException when the view is clicked.
 */
package com.quavarex.appstore.activity;

import app.dialog.DialogUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quavarex.appstore.activity.tools.MusicNeteaseActivity;
import com.quavarex.appstore.activity.tools.MusicNeteaseSongPlayer;
import com.quavarex.appstore.activity.tools.MusicQqActivity;
import com.quavarex.appstore.activity.tools.MusicQqSongPlayer;
import com.quavarex.appstore.activity.tools.RandomBeautiesActivity;
import com.quavarex.appstore.activity.tools.ShortVideoActivity;
import com.quavarex.appstore.activity.tools.ShortVideoGetResult;
import com.quavarex.appstore.databinding.FragmentAppListBinding;
import com.quavarex.appstore.fragment.AppListFragment2;
import com.quavarex.appstore.fragment.HomeThreeFragment;
import com.quavarex.appstore.fragment.MyFragment;
import com.quavarex.appstore.movie.activity.MovieActivity;
import com.quavarex.appstore.music.adapter.MusicPlayListAdapter;

import keys.MusicKeys;

/**
 * Routes a click to the handler chosen by {@code type}, passing the stored target.
 */
public final class ActivityClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 11 map to fixed handlers, and every other value,
     * negative ones included, falls to the playlist-tab default.
     */
    public final int type;
    /**
     * Object handed to the chosen branch; its runtime class must be the one that branch casts to.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DownloadActivity.onDownloadClick((DownloadActivity) this.target, view);
                return;
            }
            case 1: {
                LoginActivity.onBackClick((LoginActivity) this.target, view);
                return;
            }
            case 2: {
                MainActivity.selectFourthTab((MainActivity) this.target, view);
                return;
            }
            case 3: {
                MainActivity.dismissDialog((AlertDialog) this.target, view);
                return;
            }
            case 4: {
                // Here the target is the song player, and the token calls act on the activity it
                // holds: the token read from that activity is written straight back to it.
                MusicNeteaseActivity activity = ((MusicNeteaseSongPlayer) this.target).activity;
                MusicNeteaseActivity.setToken(activity, MusicNeteaseActivity.getToken(activity));
                return;
            }
            case 5: {
                // Same pattern as the previous case for the QQ player: the page read from the
                // activity is passed back to its setter.
                MusicQqActivity activity = ((MusicQqSongPlayer) this.target).activity;
                MusicQqActivity.setPage(activity, MusicQqActivity.getPage(activity));
                return;
            }
            case 6: {
                RandomBeautiesActivity.onBackClick((RandomBeautiesActivity) this.target, view);
                return;
            }
            case 7: {
                ShortVideoActivity activity = ((ShortVideoGetResult) this.target).activity;
                // The clipboard service comes from the clicked view's context, while the toast
                // uses the activity's context. If any step throws, the trace is printed and the
                // toast is skipped, because it follows the copy.
                try {
                    DialogUtils.setPrimaryClip((ClipboardManager) view.getContext().getSystemService(MusicKeys.decode("", "")),
                            ClipData.newPlainText(MusicKeys.decode("", ""), ShortVideoActivity.getVideo(activity)));
                    Toast.makeText(activity.context, MusicKeys.decode("", ""), Toast.LENGTH_SHORT).show();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 8: {
                AppListFragment2.onRefreshButtonClick((FragmentAppListBinding) this.target, view);
                return;
            }
            case 9: {
                HomeThreeFragment.openKamiLink((HomeThreeFragment) this.target, view);
                return;
            }
            case 10: {
                MyFragment.openItemFour((MyFragment) this.target, view);
                return;
            }
            case 11: {
                MovieActivity.onBackClicked((MovieActivity) this.target, view);
                return;
            }
            default: {
                // Reached for any type not listed above, so a type outside 0 to 11 must come with
                // a MusicPlayListAdapter target.
                MusicPlayListAdapter.openPlaylistsTab((MusicPlayListAdapter) this.target, view);
                return;
            }
        }
    }

    public ActivityClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
