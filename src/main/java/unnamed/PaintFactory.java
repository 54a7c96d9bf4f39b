/*
 * A supplier that builds a new Paint set to the stored color on each invoke call; no instance is
 * cached.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintFactory extends LambdaBase implements ObjectSupplier {
    public PaintFactory(int color) {
        super();
        this.color = color;
    }

    @Override
    public final Object invoke() {
        Paint paint = new Paint();
        paint.setColor(this.color);
        return paint;
    }

    public final int color;
}
