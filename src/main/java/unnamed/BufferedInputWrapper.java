/*
 * Each call is forwarded to the stream in wrapped, and this wrapper adds no buffering of its own.
 * The three read overloads and skip also record a caught IOException before rethrowing it, and all
 * other methods pass failures straight through.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/** Wraps a stream and keeps the last IOException thrown by a read or skip. */
public final class BufferedInputWrapper extends InputStream {

  public static final ArrayDeque pool;

  /**
   * Set by the caller before first use, since no constructor assigns it; any call while it is null
   * throws NullPointerException.
   */
  public InputStream wrapped;
  /**
   * Overwritten on each failing read or skip and never cleared by a later success, so it can still
   * hold an exception from an earlier call.
   */
  public IOException lastException;

  static {
    pool = new ArrayDeque<>(0);
  }

  @Override public int read() throws IOException {
    try {
      return wrapped.read();
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  /**
   * Failures from reset, available, close and mark propagate without being recorded in
   * lastException.
   */
  @Override public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override public long skip(long n) throws IOException {
    try {
      return wrapped.skip(n);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override public int read(byte[] buffer) throws IOException {
    try {
      return wrapped.read(buffer);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override public int read(byte[] buffer, int offset, int length) throws IOException {
    try {
      return wrapped.read(buffer, offset, length);
    } catch (IOException e) {
      lastException = e;
      throw e;
    }
  }

  @Override public int available() throws IOException {
    return wrapped.available();
  }

  @Override public void close() throws IOException {
    wrapped.close();
  }

  @Override public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override public boolean markSupported() {
    return wrapped.markSupported();
  }
}
