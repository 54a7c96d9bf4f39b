package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cache key made of a wrapped key plus an int; equals and hashCode both use the two fields.
 */
public final class IntKey implements CacheKey {
    public final int value;
    public final CacheKey key;

    public IntKey(int i, CacheKey cacheKey) {
        this.value = i;
        this.key = cacheKey;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // The wrapped key is digested first, then the int as 4 big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntKey) {
            IntKey intKey = (IntKey) obj;
            return value == intKey.value && key.equals(intKey.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(key, value);
    }
}
