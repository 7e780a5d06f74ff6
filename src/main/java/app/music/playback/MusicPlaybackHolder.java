package app.music.playback;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;
import java.util.List;

/** The play queue the music screen fills and the media service plays, and the index playing. */
public final class MusicPlaybackHolder {
    private static final MusicPlaybackHolder instance = new MusicPlaybackHolder();

    public List<MediaBrowserCompat.MediaItem> queue = new ArrayList<>();
    public int currentIndex;

    public static MusicPlaybackHolder getInstance() {
        return instance;
    }
}
