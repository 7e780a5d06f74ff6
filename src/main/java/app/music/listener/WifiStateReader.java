package app.music.listener;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiStateReader {

    public WifiStateReader(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }

}
