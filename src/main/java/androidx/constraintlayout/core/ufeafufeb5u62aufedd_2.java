package androidx.constraintlayout.core;

import java.util.Map;

import keys.MusicKeys;

/** Reads a map's value under a hidden key, as text. */
public final class ufeafufeb5u62aufedd_2 {

    private ufeafufeb5u62aufedd_2() {
    }

    public static String ﻝبـق(String value, String key, Map map) {
        return String.valueOf(map.get(MusicKeys.decode(value, key)));
    }
}
