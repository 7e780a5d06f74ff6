package app.http2;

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
         writer.ping(2, 0, false);
      } catch (IOException e) {
         connection.failConnection(e);
      }

      return -1L;
   }
}
