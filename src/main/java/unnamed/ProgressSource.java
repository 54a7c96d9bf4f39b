package unnamed;

import android.os.Handler;

import java.io.IOException;

public final class ProgressSource extends ForwardingSource2 {
    public long bytesRead;
    public final ProgressTracker tracker;

    public ProgressSource(ProgressTracker progressTracker, ByteSource byteSource) {
        super(byteSource);
        this.tracker = progressTracker;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        // Asks for up to the byteCount the caller passed.
        long read = super.read(sink, byteCount);
        // End of stream returns -1, which is not added to the running total.
        this.bytesRead += read != -1 ? read : 0L;
        ProgressTracker progressTracker = this.tracker;
        Handler handler = progressTracker.handler;
        // posts the running total and the expected length to the tracker's handler
        if (handler != null) {
            // contentLength() is queried on every read. The message is posted with what = 1.
            handler.obtainMessage(1, new ProgressInfo(this.bytesRead, progressTracker.body.contentLength())).sendToTarget();
        }
        return read;
    }
}
