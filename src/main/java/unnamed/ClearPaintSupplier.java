package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class ClearPaintSupplier extends Lambda implements ObjectSupplier {
    public static final ClearPaintSupplier INSTANCE = new ClearPaintSupplier();

    /** Creates a paint that clears the pixels it draws over. */
    @Override
    public final Object get() {
        Paint paint = new Paint();
        // CLEAR mode makes anything drawn with this paint erase the destination to transparent,
        // whatever the paint's color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }
}
