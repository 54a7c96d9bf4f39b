/*
 * Adapts a string-keyed BitmapSizeCache to the untyped StringBitmapCache interface by casting keys
 * to String and values to Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

// 以字符串为键的 Bitmap 缓存
public final class BitmapMemoryCache implements StringBitmapCache {

    public BitmapSizeCache cache;

    public BitmapMemoryCache(int maxSize) {
        this.cache = new BitmapSizeCache(maxSize);
    }
    @Override
    public final Object get(Object key) {
        return cache.get((String) key);
    }
    @Override
    public final boolean put(Object key, Object value) {
        String name = (String) key;
        Bitmap bitmap = (Bitmap) value;
        // A null key is refused and reported by returning false; any other key is stored and
        // reports true.
        if (name != null) {
            cache.put(name, bitmap);
            return true;
        }
        return false;
    }
}
