package unnamed;

import java.util.ArrayList;

public final class HandlerRegistry {
    public final ArrayList entries = new ArrayList<>();

    /**
     * Pairs a handler with the event class it accepts.
     */
    public static final class Entry<T> {
        public final Class<T> eventType;
        public final EventHandler<T> handler;

        public Entry(final Class<T> eventType, final EventHandler<T> handler) {
            this.eventType = eventType;
            this.handler = handler;
        }
    }
}
