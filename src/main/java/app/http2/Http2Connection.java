/*
 * Holds a connection's frame writer, name and listener. Subclasses decide how the connection
 * fails, and the listener keeps its connection and receives new streams.
 */
package app.http2;

import java.io.IOException;

import okhttp3.internal.http2.Http2Stream;

public abstract class Http2Connection {
    public FrameWriter writer;
    public String connectionName;
    public Listener listener;

    public abstract void failConnection(IOException e);

    public abstract static class Listener {
        public Http2Connection connection;

        public abstract void onStream(Http2Stream stream) throws IOException;
    }
}
