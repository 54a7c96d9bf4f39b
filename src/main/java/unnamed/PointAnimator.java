/*
 * Describes an animation drawn at a point: interpolator, duration and repeat mode, plus drawing
 * one frame on a canvas.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface PointAnimator {
    TimeInterpolator getInterpolator();

    void draw(final Canvas canvas, final PointF pointF, final Paint paint);

    long getDuration();

    int getRepeatMode();
}
