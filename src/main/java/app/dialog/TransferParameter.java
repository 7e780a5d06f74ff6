package app.dialog;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import common.UrlCodec;

/** Encodes the chosen option's query for the request URL. */
public final class TransferParameter {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    public static String transform(String query) {
        return UrlCodec.encode(query);
    }
}
