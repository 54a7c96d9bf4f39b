/*
 * An LruCache whose capacity is counted in bitmap bytes rather than in entries, so maxSize is a
 * byte budget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapSizeCache extends LruCache {
    public BitmapSizeCache(final int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(final Object charSeq, final Object bitmapV) {
        final Bitmap bitmap = (Bitmap) bitmapV;
        // A null value weighs nothing toward that budget.
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }
}
