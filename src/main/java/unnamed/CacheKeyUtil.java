/*
 * Derives the cache key for an ExoPlayer DataSpec, preferring its explicit key over its URI.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class CacheKeyUtil {
    private static final CacheKeyFactory DEFAULT_CACHE_KEY_FACTORY = CacheKeyFactory.DEFAULT;

    /**
     * Returns dataSpec.key when it is set; a null key falls back to the URI's toString form, so
     * uri must then be non-null.
     */
    public static String buildCacheKey(DataSpec dataSpec) {
        String str = dataSpec.key;
        return str == null ? dataSpec.uri.toString() : str;
    }
}
