package unnamed;

import android.graphics.Bitmap;

/**
 * 以字符串为键的位图缓存。
 */
public interface StringBitmapCache extends Cache<String, Bitmap> {
}
