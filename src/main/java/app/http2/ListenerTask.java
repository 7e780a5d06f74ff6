/*
 * Delivers a new HTTP/2 stream to the connection's listener through onStream, reaching the
 * connection via the reader listener.
 */
package app.http2;

import java.io.IOException;

import logging.Logger;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;
import task.Task;

public final class ListenerTask extends Task {
    public final Http2Connection.Listener listener;
    public final Http2Stream stream;

    public ListenerTask(String name, Http2Stream stream, Http2Connection.Listener listener) {
        super(name, true);
        this.stream = stream;
        this.listener = listener;
    }

    @Override
    public final long execute() {
        try {
            this.listener.connection.listener.onStream(this.stream);
            return -1L;
        } catch (IOException e) {
            // If onStream throws IOException, the failure is logged at level 4 with the connection
            // name and the stream is closed with PROTOCOL_ERROR. An IOException from that close is
            // ignored, and -1L is still returned.
            Logger.LOGGER.log(4, "Http2Connection.Listener failure for " + this.listener.connection.connectionName, e);
            try {
                this.stream.close(ErrorCode.PROTOCOL_ERROR, e);
                return -1L;
            } catch (IOException ignored) {
                return -1L;
            }
        }
    }
}
