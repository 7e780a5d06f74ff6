package listener;

import com.quavarex.appstore.adapter.MusicNeteaseAdapter;

/** A NetEase song row's "more" button: the search answer it came from, and the token the song is asked with. */
public final class MusicNeteaseClickListener implements MusicNeteaseAdapter.OnMoreClickListener {
    public final Object callback;
    public final String token;

    public MusicNeteaseClickListener(Object callback, String token) {
        this.callback = callback;
        this.token = token;
    }
}
