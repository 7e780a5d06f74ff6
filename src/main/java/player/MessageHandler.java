package player;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlayerMessage;

/** Hands a player message to its target, as the playback thread does. */
public final class MessageHandler {

    public static void deliver(PlayerMessage message) throws PlaybackException {
        if (message.isCanceled()) {
            return;
        }
        try {
            message.getTarget().handleMessage(message.getType(), message.getPayload());
        } finally {
            message.markAsProcessed(true);
        }
    }
}
