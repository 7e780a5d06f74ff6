package keys;

/**
 * The app's hidden strings. Each call site passes its text in hidden form; these methods hand
 * the first argument back unchanged. Every name the callers use is one method here; the
 * other class names some screens use ({@code strings.TextResources} ...) take these methods over.
 */
public class MusicKeys {

    protected MusicKeys() {
    }

    public static String decode(String value, String key) {
        return value;
    }

    public static String get(String value, String key) {
        return value;
    }

    public static String getKey(String value, String key) {
        return value;
    }

    public static String getkey(String value, String key) {
        return value;
    }

    public static String getString(String value, String key) {
        return value;
    }

    public static String getText(String value, String key) {
        return value;
    }

    public static String key(String value, String key) {
        return value;
    }

    public static String lookup(String value, String key) {
        return value;
    }

    public static String label(String value, String key) {
        return value;
    }

    public static String getValue(String value, String key) {
        return value;
    }

    public static String formatLabel(String value, String key) {
        return value;
    }

    public static String text(String value, String key) {
        return value;
    }
}
