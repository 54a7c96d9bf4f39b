package unnamed;

/**
 * The in-memory cache that App creates once at start-up, sized to an eighth of the heap, in KiB.
 */
public final class CacheHolder {
    public static volatile CacheHolder instance;
    public static int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
}
