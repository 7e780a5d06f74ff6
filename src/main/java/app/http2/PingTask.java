/*
 * Sends a non-ack ping whose first payload value is DEGRADED_PING and second is 0. If writing
 * throws IOException, the connection is failed.
 */
package app.http2;

import static okhttp3.internal.http2.Http2Connection.DEGRADED_PING;

import java.io.IOException;

import task.Task;

public final class PingTask extends Task {
   public final Http2Connection connection;

   public PingTask(String name, Http2Connection connection) {
      super(name, true);
      this.connection = connection;
   }

   @Override
   public final long execute() {
      Http2Connection connection = this.connection;

      try {
         FrameWriter writer = connection.writer;
         writer.ping(DEGRADED_PING, 0, false);
      } catch (IOException e) {
         connection.failConnection(e);
      }

      // -1L is returned whether or not the write succeeded.
      return -1L;
   }
}
