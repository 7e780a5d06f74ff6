/*
 * Answers a received ping by writing a ping frame with the ack flag set and the two payload values
 * sent back. If the write throws IOException, the whole connection is failed.
 */
package app.http2;

import java.io.IOException;

import task.Task;

public final class PingAckTask extends Task {
   /**
    * Both values are written back unchanged, in the order payload1 then payload2.
    */
   public final int payload1;
   public final int payload2;
   public final Http2Connection.Listener listener;

   public PingAckTask(String name, Http2Connection.Listener listener, int payload1, int payload2) {
      super(name, true);
      this.listener = listener;
      this.payload1 = payload1;
      this.payload2 = payload2;
   }

   @Override
   public final long execute() {
      Http2Connection connection = this.listener.connection;
      int payload1 = this.payload1;
      int payload2 = this.payload2;

      try {
         FrameWriter writer = connection.writer;
         writer.ping(payload1, payload2, true);
      } catch (IOException e) {
         connection.failConnection(e);
      }

      return -1L;
   }
}
