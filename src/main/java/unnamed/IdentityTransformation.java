/*
 * Glide transformation that returns the resource it is given unchanged, shared through a single
 * instance.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    /**
     * Adds no bytes, so applying this transformation leaves disk cache keys unchanged.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource<T> transform(Context context, Resource<T> cacheValue, int i, int i2) {
        // The target width and height are ignored.
        return cacheValue;
    }
}
