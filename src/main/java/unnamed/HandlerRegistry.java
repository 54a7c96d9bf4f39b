/*
 * Holds a public list of pairs, each an event type with the encoder that handles it, filled by
 * callers.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import java.util.ArrayList;

public final class HandlerRegistry {
    public final ArrayList entries = new ArrayList<>();

    public static final class Entry<T> {
        public final Class<T> eventType;
        public final Encoder<T> handler;

        public Entry(final Class<T> eventType, final Encoder<T> handler) {
            this.eventType = eventType;
            this.handler = handler;
        }
    }
}
