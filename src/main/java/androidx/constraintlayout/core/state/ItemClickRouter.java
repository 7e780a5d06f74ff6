package androidx.constraintlayout.core.state;

import android.view.View;

import com.quavarex.appstore.base.BaseAdapter;
import com.quavarex.appstore.movie.adapter.MovieHotAdapter;
import com.quavarex.appstore.music.fragment.PlaylistSongClickTarget;
import com.quavarex.appstore.music.fragment.ChartSongClickTarget;

import java.util.HashMap;

import app.music.listener.ActionRouter;

/** Routes a list item click to the handler chosen by {@code kind}, passing the stored target. */
public final class ItemClickRouter implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        switch (kind) {
            case 9:
                MovieHotAdapter.onItemClick((MovieHotAdapter) target, view, (HashMap<String, Object>) data, position);
                return;
            case 10:
                // A song of a chart (target ChartSongClickTarget): plays the chart from it, as a playlist's song does.
                new ActionRouter(5, new PlaylistSongClickTarget(((ChartSongClickTarget) target).fragment)).onItemClick(view, position, data);
                return;
        }
    }
}
