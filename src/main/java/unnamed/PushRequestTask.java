/*
 * Task that refuses a pushed HTTP/2 stream: it writes a stream reset with error code 6 for the
 * stream id, then removes the stream from the connection's map.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class PushRequestTask extends NamedRunnable {
    public final int streamId;
    public final Http2Connection connection;
    public final List requestHeaders;
    @Override
    public final void execute() {
        // Throws NullPointerException when the connection has no push observer, before any frame
        // is written.
        Objects.requireNonNull(this.connection.pushObserver);
        try {
            this.connection.writer.rstStream(this.streamId, 6);
            // The map is changed under the connection's lock. If the write throws IOException,
            // this step is skipped and the error is ignored.
            synchronized (this.connection) {
                this.connection.streams.remove(this.streamId);
            }
        } catch (IOException e) {
        }
    }

    public PushRequestTask(Http2Connection connection, Object[] args, int streamId, List requestHeaders) {
        // The name format and its args go to the base class.
        super("OkHttp %s Push Request[%s]", args);
        this.connection = connection;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }
}
