package listener;

import com.quavarex.appstore.adapter.MusicNeteaseAdapter;

/** A NetEase song row's "more" button: the search answer it came from, and the value the song is asked with. */
public final class MusicNeteaseClickListener implements MusicNeteaseAdapter.OnMoreClickListener {
    public final Object callback;
    public final String param;

    public MusicNeteaseClickListener(Object callback, String param) {
        this.callback = callback;
        this.param = param;
    }
}
