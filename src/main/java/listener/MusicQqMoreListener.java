package listener;

import com.quavarex.appstore.adapter.MusicQqAdapter;

/** A QQ song row's "more" button: the search answer it came from, and the value the song's links are asked with. */
public final class MusicQqMoreListener implements MusicQqAdapter.OnMoreClickListener {
    public final Object callback;
    public final String param;

    public MusicQqMoreListener(Object callback, String param) {
        this.callback = callback;
        this.param = param;
    }
}
