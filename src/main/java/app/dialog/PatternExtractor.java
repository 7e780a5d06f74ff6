package app.dialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the host (with its port) out of a link; callers put the scheme back in front. */
public final class PatternExtractor {

    private static final Pattern HOST = Pattern.compile("(?<=://)[^/?#]+");

    private PatternExtractor() {
    }

    public static String extractFirstMatch(String url) {
        Matcher matcher = HOST.matcher(url);
        return matcher.find() ? matcher.group() : "";
    }
}
