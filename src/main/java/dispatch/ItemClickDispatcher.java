package dispatch;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;

import app.music.listener.EventDispatcher;
import com.quavarex.appstore.music.activity.MusicActivity;
import com.quavarex.appstore.music.adapter.MusicPlayListAdapter;

import java.util.HashMap;

import keys.MusicKeys;

/** Routes a list item click to the handler chosen by {@code kind}, passing the stored target. */
public final class ItemClickDispatcher implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 5: {
                // A chart of the music home header (target MusicPlayListAdapter): its songs on the song page.
                MusicActivity activity = (MusicActivity) ((MusicPlayListAdapter) target).context;
                activity.getBinding().viewPager.setCurrentItem(0);
                activity.musicListFragment.getBangList(String.valueOf(((HashMap) data).get(MusicKeys.getKey("", ""))));
                return;
            }
            case 6:
                // A game in a GameFragment list (target GameListClickTarget): EventDispatcher opens its page.
                new EventDispatcher(kind, target).onItemClick(view, position, data);
                return;
        }
    }

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
