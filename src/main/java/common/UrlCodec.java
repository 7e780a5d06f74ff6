package common;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** URL-encodes text (UTF-8) for a query or form value. */
public final class UrlCodec {

    private UrlCodec() {
    }

    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
