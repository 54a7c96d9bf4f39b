package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Returns its input unchanged and adds nothing to the disk cache key.
 */
public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final CacheValue<T> transform(Context context, CacheValue<T> cacheValue, int i, int i2) {
        return cacheValue;
    }
}
