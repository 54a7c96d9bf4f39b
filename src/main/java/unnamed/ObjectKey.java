/*
 * Cache key that wraps one object and takes its identity from it. Equality and the hash come from
 * the object, while the disk cache key is the object's toString encoded in Key.CHARSET, so two
 * objects that are equal must also print the same text.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        // A null object is refused here so that equals, hashCode and updateDiskCacheKey can use it
        // without checks.
        Objects.requireNonNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override // unnamed.Key
    public final boolean equals(Object object) {
        if (object instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) object).object);
        }
        return false;
    }

    @Override // unnamed.Key
    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("ObjectKey{object=");
        builder.append(this.object);
        builder.append('}');
        return builder.toString();
    }

    @Override // unnamed.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override // unnamed.Key
    public final int hashCode() {
        return this.object.hashCode();
    }
}
