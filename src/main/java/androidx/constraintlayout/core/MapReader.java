package androidx.constraintlayout.core;

import java.util.Map;

import keys.MusicKeys;

/** Reads a map's value under a hidden key, as text. */
public final class MapReader {

    private MapReader() {
    }

    public static String readText(String value, String key, Map map) {
        return String.valueOf(map.get(MusicKeys.decode(value, key)));
    }
}
