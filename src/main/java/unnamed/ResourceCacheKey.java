/*
 * Cache key for a decoded resource. It combines the source key, signature, target width and
 * height, optional transformation, decoded class and load options. equals and hashCode use those
 * same fields, and Ooooooo feeds all of them into a MessageDigest in a fixed order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ResourceCacheKey implements m50 {
    public final e7 arrayPool;
    public final m50 sourceKey;
    public final m50 signature;
    public final int width;
    public final int height;
    public final a11<?> transformation;
    public final Class<?> decodedResourceClass;
    public final LoadOptions options;
    /**
     * Shared by all keys, this holds each decoded class's name bytes so that repeated digesting
     * does not re-encode the name.
     */
    public static final LruCache2<Class<?>, byte[]> BYTES_CACHE = new LruCache2(50L);

    public ResourceCacheKey(e7 arrayPool, m50 sourceKey, m50 signature, int width, int height, a11<?> transformation, Class<?> decodedResourceClass, LoadOptions options) {
        this.arrayPool = arrayPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.decodedResourceClass = decodedResourceClass;
        this.options = options;
    }

    @Override
    public final void Ooooooo(MessageDigest digest) {
        // The array is borrowed from the pool and returned at the end of the method. Width and
        // height are written as two big-endian ints, so the array needs at least 8 bytes; for
        // example, 100 by 200 gives 00 00 00 64 00 00 00 C8.
        byte[] dimensions = (byte[])this.arrayPool.OOooooo();
        ByteBuffer.wrap(dimensions).putInt(this.width).putInt(this.height).array();
        // The update order is signature, source key, dimensions, transformation, options, then
        // class name; changing it changes every digest produced.
        this.signature.Ooooooo(digest);
        this.sourceKey.Ooooooo(digest);
        digest.update(dimensions);
        a11<?> transformation = this.transformation;
        if (transformation != null) {
            transformation.Ooooooo(digest);
        }

        this.options.Ooooooo(digest);
        LruCache2 bytesCache = BYTES_CACHE;
        byte[] classNameBytes = (byte[])bytesCache.get(this.decodedResourceClass);
        // On a cache miss, the class name is encoded with the encoding given by m50.ooooooo_4 and
        // stored for later keys.
        if (classNameBytes == null) {
            classNameBytes = this.decodedResourceClass.getName().getBytes(m50.ooooooo_4);
            bytesCache.put(this.decodedResourceClass, classNameBytes);
        }

        digest.update(classNameBytes);
        // The array goes back to the pool only after digest.update has consumed its bytes, since
        // the pool may hand it out again.
        this.arrayPool.put(dimensions);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ResourceCacheKey)) {
            return false;
        } else {
            ResourceCacheKey key = (ResourceCacheKey)other;
            // Only the transformation goes through the null-aware helper; the class, source key,
            // signature and options are dereferenced directly, so they must be non-null.
            return this.height == key.height && this.width == key.width && HashUtil.bothNullOrEqual(this.transformation, key.transformation) && this.decodedResourceClass.equals(key.decodedResourceClass) && this.sourceKey.equals(key.sourceKey) && this.signature.equals(key.signature) && this.options.equals(key.options);
        }
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31. A null transformation skips its multiply-and-add
        // step entirely, and equal keys still hash alike because equals requires the
        // transformations to match.
        int hash = this.sourceKey.hashCode() * 31;
        int combined = this.signature.hashCode();
        combined = (hash + combined) * 31 + this.width;
        combined = combined * 31 + this.height;
        hash = combined;
        a11<?> transformation = this.transformation;
        if (transformation != null) {
            hash = combined * 31 + transformation.hashCode();
        }

        return ((hash * 31 + this.decodedResourceClass.hashCode()) * 31 + this.options.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(Logger2.builderOf("ResourceCacheKey{sourceKey="));
        builder.append(this.sourceKey);
        builder.append(", signature=");
        builder.append(this.signature);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", decodedResourceClass=");
        builder.append(this.decodedResourceClass);
        builder.append(", transformation='");
        builder.append(this.transformation);
        builder.append('\'');
        builder.append(", options=");
        builder.append(this.options);
        builder.append('}');
        return builder.toString();
    }
}
