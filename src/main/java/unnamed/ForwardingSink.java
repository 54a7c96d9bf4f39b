/*
 * Okio Sink base that passes write, flush, timeout and close unchanged to a wrapped sink.
 * Subclasses override write, flush or close to add behaviour around the delegate, while timeout
 * and toString are fixed.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // Null is rejected at construction, so every forwarding call has a target.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override public void flush() throws IOException {
        delegate.flush();
    }

    @Override public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override public void close() throws IOException {
        delegate.close();
    }

    @Override public final String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
