/*
 * Named runnable that hands a newly opened HTTP/2 stream to its connection's listener. If the
 * listener throws IOException, the failure is logged with the connection name and oOooooo(2) is
 * called on the stream. Any IOException from that call is ignored.
 */
package unnamed;

import java.io.IOException;

public final class StreamTask extends NamedRunnable {
    public final Http2Stream stream;
    public final Http2Connection.ReaderRunnable reader;

    public StreamTask(Http2Connection.ReaderRunnable reader, Object[] objects, Http2Stream stream) {
        // The name is a format pattern, so objects must supply a value for %s and an integer for
        // %d.
        super("OkHttp %s stream %d", objects);
        this.reader = reader;
        this.stream = stream;
    }

    @Override
    public final void execute() {
        try {
            this.reader.this$0.listener.onStream(this.stream);
        } catch (IOException e) {
            // Priority 4 is passed with the connection name so the failure is attributed to its
            // connection.
            Platform.PLATFORM.log(4, StringBuilderFactory.create("Http2Connection.Listener failure for ").append(this.reader.this$0.connectionName).toString(), e);
            try {
                this.stream.oOooooo(2);
            } catch (IOException e1) {
            }
        }

    }
}
