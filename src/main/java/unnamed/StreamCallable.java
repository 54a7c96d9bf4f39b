/*
 * Wraps an input stream as a Callable, so that decoding it with StreamDecoder.decode can run as a
 * separate task.
 */
package unnamed;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class StreamCallable implements Callable {
    public final InputStream stream;
    public final String encoding;

    public StreamCallable(final InputStream inputStream) {
        this.stream = inputStream;
        // This constructor leaves encoding null, and call passes it to the decoder as-is.
        this.encoding = null;
    }

    public final Object call() throws Exception {
        return StreamDecoder.decode(stream, encoding);
    }
}
