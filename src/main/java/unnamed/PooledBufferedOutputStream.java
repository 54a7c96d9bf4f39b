/*
 * Buffers writes to another stream in a byte array borrowed from a Glide ArrayPool, and sends the
 * buffer out whenever it fills and on flush. close flushes, closes the wrapped stream and then
 * returns the array to the pool, after which the stream must not be written.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public byte[] buffer;
    public ArrayPool byteArrayPool;
    public int bufferPosition;
    public final OutputStream out;

    public PooledBufferedOutputStream(final OutputStream out, final ArrayPool byteArrayPool) {
        this.out = out;
        this.byteArrayPool = byteArrayPool;
        // Every capacity check uses buffer.length, not the requested 65536.
        buffer = byteArrayPool.get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed even if flushing throws. The array is returned only if both
        // steps succeed, and nulling it keeps a second close from returning it twice.
        try {
            this.flush();
        } finally {
            out.close();
        }
        final byte[] buffer = this.buffer;
        if (buffer != null) {
            byteArrayPool.put(buffer);
            this.buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        if (this.bufferPosition > 0) {
            out.write(buffer, 0, bufferPosition);
            bufferPosition = 0;
        }
        out.flush();
    }

    @Override
    public void write(final int value) throws IOException {
        final byte[] buffer = this.buffer;
        final int bufferPosition = this.bufferPosition;
        // Stores the byte first, then sends the whole buffer out once it is full; this does not
        // flush the wrapped stream.
        this.bufferPosition = bufferPosition + 1;
        buffer[bufferPosition] = (byte)value;
        int bufferPosition2;
        if ((bufferPosition2 = this.bufferPosition) == this.buffer.length) {
            if (bufferPosition2 > 0) {
                out.write(buffer, 0, bufferPosition2);
                this.bufferPosition = 0;
            }
        }
    }

    @Override
    public void write(final byte[] array) throws IOException {
        this.write(array, 0, array.length);
    }

    @Override
    public void write(final byte[] array, final int offset, final int length) throws IOException {
        int written = 0;
        do {
            final int remaining = length - written;
            final int start = offset + written;
            // Large writes go straight through while the buffer is empty.
            if (bufferPosition == 0 && remaining >= this.buffer.length) {
                out.write(array, start, remaining);
                return;
            }
            // Copies as much as fits: with capacity 65536 and 65000 used, a 1000-byte write copies
            // 536, sends the full buffer, then copies the remaining 464 into the emptied buffer.
            final int min = Math.min(remaining, this.buffer.length - bufferPosition);
            System.arraycopy(array, start, buffer, bufferPosition, min);
            bufferPosition += min;
            written += min;
            if (bufferPosition == this.buffer.length && bufferPosition > 0) {
                out.write(buffer, 0, bufferPosition);
                bufferPosition = 0;
            }
        } while (written < length);
    }
}
