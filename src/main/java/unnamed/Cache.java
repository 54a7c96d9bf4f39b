package unnamed;

/**
 * A keyed cache: put answers whether the value was stored.
 */
public interface Cache<K, V> {
    Object get(Object key);

    boolean put(Object key, Object value);
}
