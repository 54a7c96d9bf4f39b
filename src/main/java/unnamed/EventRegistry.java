/*
 * Keeps converter entries grouped under string keys and reports which result types can be reached
 * from a given event type. getOrCreateEntries registers a key and returns the stored list for
 * callers to fill. findHandlerTypes then walks the keys in registration order and collects
 * matching result types. Both methods lock the registry.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventRegistry {
    /**
     * A key is added at most once, and its position here sets where its matches appear in
     * findHandlerTypes' result.
     */
    public final ArrayList keys = new ArrayList<>();
    public final HashMap entriesByKey = new HashMap<>();

    public final synchronized <T, R> List<Class<R>> findHandlerTypes(final Class<T> eventType, final Class<R> resultType) {
        final ArrayList<Class<R>> list = new ArrayList<>();
        for (final String key : (ArrayList<String>) keys) {
            final List list2 = (List) entriesByKey.get(key);
            if (list2 == null) {
                continue;
            }
            for (final Entry entry : (List<Entry>) list2) {
                // An entry matches if it accepts eventType or a supertype and produces resultType
                // or a subtype; e.g. an entry Object→String matches eventType Integer with
                // resultType CharSequence. Repeated result types are kept once.
                if (entry.eventType.isAssignableFrom(eventType) && resultType.isAssignableFrom(entry.resultType) && !list.contains(entry.resultType)) {
                    list.add(entry.resultType);
                }
            }
        }
        return list;
    }

    public final synchronized List<Entry<?, ?>> getOrCreateEntries(final String key) {
        if (!keys.contains(key)) {
            keys.add(key);
        }
        // The stored list itself is returned, so whatever the caller adds to it becomes part of
        // the registry.
        List list = (List) entriesByKey.get(key);
        if (list == null) {
            list = new ArrayList<>();
            entriesByKey.put(key, list);
        }
        return list;
    }

    public static final class Entry<T, R> {
        public final Class<T> eventType;
        public final Class<R> resultType;
        public final ResourceDecoder<T, R> converter;

        public Entry(final Class<T> eventType, final Class<R> resultType, final ResourceDecoder<T, R> converter) {
            this.eventType = eventType;
            this.resultType = resultType;
            this.converter = converter;
        }
    }
}
