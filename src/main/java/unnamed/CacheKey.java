/*
 * Pairs a target object with a HandlerMethod as a lookup key; equality needs the very same target
 * instance and equal handlers, and active starts true and can be read across threads.
 */
package unnamed;

public final class CacheKey {
    public final Object target;
    public final HandlerMethod handler;
    public volatile boolean active;

    public CacheKey(Object referent, HandlerMethod handler) {
        this.target = referent;
        this.handler = handler;
        this.active = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CacheKey) {
            CacheKey cacheKey = (CacheKey) obj;
            if (this.target == cacheKey.target && this.handler.equals(cacheKey.handler)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.target.hashCode() + this.handler.key.hashCode();
    }
}
