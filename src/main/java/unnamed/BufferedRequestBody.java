package unnamed;

import java.io.IOException;
import java.util.logging.Logger;

public final class BufferedRequestBody extends DownloadSubscription {
    public SinkBuffer bufferedSink;
    public final DownloadSubscription requestBody;
    public ProgressHandler sink;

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
        // The wrapping sink is built on the first write only. Later writes reuse it and keep going
        // to that first dataSink, even if a different one is passed.
        if (this.bufferedSink == null) {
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
