/*
 * Holds no state; its constructor accepts a Context and ignores it.
 */
package app.music.listener;

import android.content.Context;

public final class WifiStateReader {

    public WifiStateReader(Context context) {
    }

}
