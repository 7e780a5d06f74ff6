package app.video;

import android.view.Display;

/** Frame timing of the video output: the display's frame duration and the release timeout derived from it. */
public final class FrameReleaseHelper {
    public long frameDurationNs;
    public long releaseTimeoutUs;

    public interface Callback {
        interface Event {
            void updateRefreshRate(Display display);
        }
    }
}
