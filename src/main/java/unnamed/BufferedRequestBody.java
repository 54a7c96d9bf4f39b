package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

public final class BufferedRequestBody extends DownloadSubscription {
    public SinkBuffer bufferedSink;
    public final DownloadSubscription requestBody;
    public ProgressHandler sink;
    public DataSink wrappedSink;

    public BufferedRequestBody(DownloadSubscription requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.sink = new ProgressHandler(progressListener);
    }

    @Override
    public final long contentLength() throws IOException {
        return this.requestBody.contentLength();
    }

    @Override
    public final TimeoutSpec timeout() {
        return this.requestBody.timeout();
    }

    @Override
    public final void write(DataSink dataSink) throws IOException {
        // The wrapping sink is built on the first write and again whenever a different dataSink is
        // passed, e.g. on a retry, so the bytes always reach the current one.
        if (this.bufferedSink == null || this.wrappedSink != dataSink) {
            this.wrappedSink = dataSink;
            CountingSink countingSink = new CountingSink(this, dataSink);
            Logger logger = IoLogging.LOGGER;
            this.bufferedSink = new SinkBuffer(countingSink);
        }
        this.requestBody.write(this.bufferedSink);
        // Flushing after every write pushes the buffered bytes through the counting sink before
        // returning.
        this.bufferedSink.flush();
    }
}
