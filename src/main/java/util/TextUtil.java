package util;

/** Text helpers. */
public final class TextUtil {

    private TextUtil() {
    }

    /** Replaces every {@code search} in {@code text}; an empty {@code search} leaves the text as it is. */
    public static String replace(String text, String search, String replacement) {
        if (text == null || search == null || search.isEmpty()) {
            return text;
        }
        return text.replace(search, replacement);
    }
}
