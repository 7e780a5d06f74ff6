/*
 * Player event carrying a device volume level and mute flag, delivered to each Player.Listener
 * through ListenerSet.
 */
package app.music.listener;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VolumeChangeListener implements ListenerSet.Event {
    /**
     * Passed unchanged to onDeviceVolumeChanged, with no range check.
     */
    public final int volumeLevel;
    public final boolean muted;

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onDeviceVolumeChanged(this.volumeLevel, this.muted);
    }

    public VolumeChangeListener(int volumeLevel, boolean muted) {
        this.volumeLevel = volumeLevel;
        this.muted = muted;
    }
}
