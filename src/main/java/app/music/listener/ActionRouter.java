package app.music.listener;

import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavarex.appstore.activity.tools.GameSearchActivity;
import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.movie.activity.MovieDetailsActivity;
import com.quavarex.appstore.movie.activity.MovieSearchActivity;
import com.quavarex.appstore.movie.fragment.MovieSearchFragment;
import com.quavarex.appstore.movie.fragment.MovieSearchFragment$2;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.fragment.MusicListFragment;
import com.quavarex.appstore.music.fragment.MusicListFragment$1;
import com.quavarex.appstore.music.fragment.PlayListFragment$2;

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
    public final int kind;
    public final Object target;

    public ActionRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onPlayerError(((PlayerState) this.target).playerError);
    }

    @Override
    public final void onItemClick(View view, int i, Object obj) {
        switch (this.kind) {
            case 2:
                GameSearchActivity.onItemClick((GameSearchActivity) this.target, view, (HashMap) obj, i);
                return;
            case 3:
                MovieSearchActivity.onItemClick((MovieSearchActivity) this.target, view, (HashMap) obj, i);
                return;
            case 4:
                MovieSearchFragment$2 movieSearchFragment$2 = (MovieSearchFragment$2) this.target;
                HashMap hashMap = (HashMap) obj;
                Intent intent = new Intent(movieSearchFragment$2.owner.requireContext(), MovieDetailsActivity.class);
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf((Object) hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf((Object) hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf((Object) hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf((Object) hashMap.get(MusicKeys.getKey("", ""))));
                intent.putExtra(MusicKeys.getKey("", ""), String.valueOf((Object) hashMap.get(MusicKeys.getKey("", ""))));
                String key = MusicKeys.getKey("", "");
                MovieSearchFragment movieSearchFragment = movieSearchFragment$2.owner;
                FragmentActivity activity = movieSearchFragment.context;
                intent.putExtra(key, DialogUtils.substringBetween(androidx.constraintlayout.core.MapReader.readText("", "", hashMap), MusicKeys.getKey("", ""), ""));
                movieSearchFragment.startActivity(intent);
                return;
            case 5:
                MusicListFragment$1 musicListFragment$1 = (MusicListFragment$1) this.target;
                HashMap clickedItem = (HashMap) obj;
                ArrayList arrayList = new ArrayList();
                MusicListFragment musicListFragment = musicListFragment$1.owner;
                Iterator iterator = MusicListFragment.getListmap(musicListFragment).iterator();
                while (iterator.hasNext()) {
                    HashMap song = (HashMap) iterator.next();
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString(MusicKeys.getKey("", ""), String.valueOf((Object) song.get(MusicKeys.getKey("", ""))));
                    builder.putString(MusicKeys.getKey("", ""), String.valueOf((Object) song.get(MusicKeys.getKey("", ""))));
                    builder.putString(MusicKeys.getKey("", ""), String.valueOf((Object) song.get(MusicKeys.getKey("", ""))));
                    arrayList.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), 2));
                }
                MusicPlaybackHolder.getInstance().queue = arrayList;
                MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
                MusicPlaybackHolder.getInstance().currentIndex = i;
                MusicPlayerConnection.getInstance().controller.getTransportControls().play();
                return;
            default:
                PlayListFragment$2 playListFragment$2 = (PlayListFragment$2) this.target;
                HashMap playlist = (HashMap) obj;
                Fragment fragment = playListFragment$2.owner;
                ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) fragment.requireActivity()).musicListFragment.getMusicList(String.valueOf((Object) playlist.get(MusicKeys.getKey("", ""))));
                return;
        }
    }
}
