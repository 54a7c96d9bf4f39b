/*
 * Lets a reader see bytes ahead of an upstream buffered source without consuming them. position
 * counts the bytes peeked so far inside the upstream buffer. Each read asks upstream to buffer one
 * more byte and copies from there. The head segment and its offset saved at the start are checked
 * on every read, so a peek becomes invalid once upstream is read.
 */
package unnamed;

import java.io.IOException;

public final class PeekSource implements ByteSource {
    public boolean closed;
    public final Buffer buffer;
    public PoolItem expectedSegment;
    public int expectedPos;
    public long position;
    public final BufferedSource upstream;

    public PeekSource(BufferedSource upstream) {
        this.upstream = upstream;
        Buffer buffer = upstream.buffer();
        this.buffer = buffer;
        PoolItem bufferSegment = buffer.head;
        this.expectedSegment = bufferSegment;
        // If upstream's buffer is empty now, no segment is recorded; read records the first head
        // it sees.
        this.expectedPos = bufferSegment != null ? bufferSegment.pos : -1;
    }

    @Override // unnamed.ByteSource
    public final long read(Buffer sink, long byteCount) throws IOException {
        PoolItem head;
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.expectedSegment != null && (this.expectedSegment != (head = this.buffer.head) || this.expectedPos != head.pos)) {
            throw new IllegalStateException("Peek source is invalid because upstream source was used");
        }
        // request returns false when upstream cannot buffer the next byte, which is reported as
        // end of stream with -1.
        if (!this.upstream.request(this.position + 1)) {
            return -1L;
        }
        if (this.expectedSegment == null && (head = this.buffer.head) != null) {
            this.expectedSegment = head;
            this.expectedPos = head.pos;
        }
        // Copies at most 8192 bytes per call, limited by byteCount and by what is buffered.
        long min = Math.min(Math.min(8192L, byteCount), this.buffer.size - this.position);
        // With 100 bytes buffered, position 90 and byteCount 50, ten bytes are copied and position
        // becomes 100.
        this.buffer.copyTo(sink, this.position, min);
        this.position += min;
        return min;
    }

    @Override // unnamed.ByteSource
    public final Timeout timeout() {
        return this.upstream.timeout();
    }

    @Override // unnamed.ByteSource
    public final void close() throws IOException {
        // Closing only marks this peek as closed; upstream and its buffer stay open.
        this.closed = true;
    }
}
