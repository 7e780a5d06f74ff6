package app.playback;

import android.support.v4.media.session.MediaControllerCompat;

/** The music screen's controller of the media service's session, set once the browser connects. */
public final class MusicPlayerConnection {
    private static final MusicPlayerConnection instance = new MusicPlayerConnection();

    public MediaControllerCompat controller;

    public static MusicPlayerConnection getInstance() {
        return instance;
    }
}
