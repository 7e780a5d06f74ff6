package androidx.appcompat.widget;

import java.util.Map;

import keys.MusicKeys;

/**
 * Fills a map under hidden keys: puts the value under the first hidden key and hands back the
 * second hidden text, so that nested calls fill an entry after another (the tool tiles, the
 * video-parse sites).
 */
public final class MapFiller {

    private MapFiller() {
    }

    @SuppressWarnings("unchecked")
    public static String putAndNext(String key, String keyKey, Map map, Object value, String next, String nextKey) {
        map.put(MusicKeys.decode(key, keyKey), value);
        return MusicKeys.decode(next, nextKey);
    }
}
