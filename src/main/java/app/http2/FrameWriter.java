/*
 * Declares writing an HTTP/2 ping frame with two payload ints and ack flag.
 */
package app.http2;

import java.io.IOException;

public interface FrameWriter {
    void ping(int payload1, int payload2, boolean ack) throws IOException;
}
