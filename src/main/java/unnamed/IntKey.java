/*
 * Glide cache key that pairs another key with an int, so the same source with different int values
 * is cached separately.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKey implements Key {
    public final int value;
    public final Key key;

    public IntKey(int i, Key cacheKey) {
        this.value = i;
        this.key = cacheKey;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // Writes the int as four big-endian bytes after the wrapped key's bytes; a value of 1
        // appends 00 00 00 01.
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
        // Combines the same two fields that equals compares, so equal keys always hash equally.
        return 31 * key.hashCode() + value;
    }
}
