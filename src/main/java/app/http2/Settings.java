/*
 * Holds HTTP/2 setting values indexed by setting id. A bitmask records which ids have been set, so
 * reads can fall back to a default.
 */
package app.http2;

import static okhttp3.internal.http2.Settings.COUNT;
import static okhttp3.internal.http2.Settings.DEFAULT_INITIAL_WINDOW_SIZE;
import static okhttp3.internal.http2.Settings.INITIAL_WINDOW_SIZE;

public final class Settings {
    /**
     * Bit n is set once id n is stored. An unset id still reads as 0 in values, so callers check
     * this mask first.
     */
    public int presentFlags;
    public final int[] values = new int[COUNT];

    public Settings() {
    }

    public final void setValue(int id, int value) {
        // Ids outside 0 to COUNT-1 are ignored with no error. For example, id 4 sets mask bit 1 <<
        // 4 = 16 and stores the value at index 4.
        if (id >= 0) {
            int[] values = this.values;
            if (id < values.length) {
                this.presentFlags = (1 << id) | this.presentFlags;
                values[id] = value;
            }
        }
    }

    // Falls back to 65535 while the value at index 7 has not been set.
    public final int getInitialWindowSize() {
        return (this.presentFlags & (1 << INITIAL_WINDOW_SIZE)) != 0 ? this.values[INITIAL_WINDOW_SIZE] : DEFAULT_INITIAL_WINDOW_SIZE;
    }
}
