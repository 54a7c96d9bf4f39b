/*
 * Declares a buffered byte source that is also a readable channel, adding an input-stream view,
 * end and availability checks, typed reads, skipping, searching by byte string and selection among
 * options.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    /**
     * Deprecated yet still abstract, so every implementation must provide it.
     */
    @Deprecated
    Buffer buffer();

    InputStream inputStream();

    boolean exhausted() throws IOException;

    void require(long byteCount) throws IOException;

    boolean request(long byteCount) throws IOException;

    byte readByte() throws IOException;

    ByteString readByteString(long byteCount) throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;

    long ooOOoOo() throws IOException;

    void skip(long byteCount) throws IOException;

    boolean oOOOooo(ByteString byteString) throws IOException;

    String OoooOoo(long limit) throws IOException;

    String oooooOo() throws IOException;

    long oOOooOo(ByteString byteString) throws IOException;

    int select(Options options) throws IOException;
}
