/*
 * Hashes UTF-8 text with MD5 and returns 32 lower-case hex characters, reached through the static
 * Companion.
 */
package sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs a request: the MD5 digest of its text, in lower-case hex. */
public final class Signer {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public String sign(String text) {
            try {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                    // %02x zero-pads each byte and prints a negative byte unsigned, so 10 gives 0a
                    // and -1 gives ff.
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                // The checked exception is rethrown unchecked, so callers need no try block.
                throw new IllegalStateException(e);
            }
        }
    }
}
