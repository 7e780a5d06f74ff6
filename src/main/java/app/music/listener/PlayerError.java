package app.music.listener;

import com.google.android.exoplayer2.PlaybackException;

/** A playback failure held in {@link PlayerState} and reported to {@code Player.Listener.onPlayerError}. */
public final class PlayerError extends PlaybackException {
    public PlayerError(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
