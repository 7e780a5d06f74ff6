package listener;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.fragment.MusicTwoFragment;

import java.util.HashMap;

import keys.MusicKeys;

/** A playlist of the music home grid: opens its songs on the song page (the grid's header row is no playlist). */
public final class PlayListClickListener implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public PlayListClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        if (data == null) {
            return;
        }
        MusicActivity activity = (MusicActivity) ((MusicTwoFragment) target).requireActivity();
        activity.getBinding().viewPager.setCurrentItem(0);
        activity.musicListFragment.getMusicList(String.valueOf(((HashMap) data).get(MusicKeys.getKey("", ""))));
    }
}
