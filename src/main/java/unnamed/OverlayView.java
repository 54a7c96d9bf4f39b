package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The showcase's dim layer: the colour over the whole screen with a clear circle at the current
 * target, and the target's own view on top. It takes every touch so the screen below waits.
 */
public final class OverlayView extends FrameLayout {
    public final int color;
    public final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PointF center;
    public float radius;

    public OverlayView(Context context, int color) {
        super(context);
        this.color = color;
        setWillNotDraw(false);
        setClickable(true);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public final void showTarget(SpotlightTarget target) {
        center = target.anchor;
        radius = target.shape == null ? 0 : target.shape.radius;
        removeAllViews();
        if (target.overlay != null) {
            if (target.overlay.getParent() instanceof ViewGroup)
                ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
            addView(target.overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        invalidate();
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        canvas.drawColor(color);
        if (center != null)
            canvas.drawCircle(center.x, center.y, radius, holePaint);
        super.dispatchDraw(canvas);
    }
}
