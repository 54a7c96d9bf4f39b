/*
 * An Okio Source decorator that sends reads, timeout and close to a wrapped delegate. Subclasses
 * override read or close to intercept data, while timeout and toString stay fixed.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingSource2 implements Source {
  public final Source delegate;

  public ForwardingSource2(Source delegate) {
    // A null delegate is rejected at construction, so later calls never need to check for it.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  // Requests byteCount bytes from the delegate
  @Override public long read(Buffer sink, long byteCount) throws IOException {
    return delegate.read(sink, byteCount);
  }

  @Override public final Timeout timeout() {
    return delegate.timeout();
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  @Override public final String toString() {
    // Produces, for example, "MySource(" + delegate + ")", naming the runtime subclass.
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
