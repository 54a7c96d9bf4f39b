/*
 * Reads from a delegate source while copying every byte read into a cache sink, so one pass both
 * serves the caller and fills the cache. A read error aborts the cache entry, end of stream closes
 * the cache sink, and close aborts it if the remaining data could not be discarded. The closed
 * flag makes the abort or sink close happen at most once.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ForwardingSource implements ByteSource {
  public final BufferedSource delegate;
  public final CacheRequest callback;
  public final BufferedSink progress;
  public boolean closed;

  public ForwardingSource(BufferedSource delegate, CacheRequest callback,
      BufferedSink progress) {
    this.delegate = delegate;
    this.callback = callback;
    this.progress = progress;
  }

  @Override
  public void close() throws IOException {
    if (!closed) {
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Abort the cache entry if the rest of the source could not be consumed.
      if (!SourceUtil.discard(this)) {
        closed = true;
        ((HttpCache.EntryRequest) callback).abort();
      }
    }
    delegate.close();
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    long bytesRead;
    try {
      bytesRead = delegate.read(sink, byteCount);
    } catch (IOException e) {
      if (!closed) {
        closed = true;
        ((HttpCache.EntryRequest) callback).abort();
      }
      throw e;
    }

    if (bytesRead == -1) {
      if (!closed) {
        closed = true;
        progress.close();
      }
      return -1;
    }

    // Copy the bytes just read into the cache sink as well.
    final long delta = sink.size - bytesRead;
    final long offset = bytesRead;
    sink.copyTo(progress.buffer(), delta, offset);
    progress.emitCompleteSegments();
    return bytesRead;
  }

  @Override
  public Timeout timeout() {
    return delegate.timeout();
  }
}
