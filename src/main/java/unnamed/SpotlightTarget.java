package unnamed;

import android.graphics.PointF;
import android.view.View;

/**
 * One showcase step: where the spotlight falls, its shape, and the view shown over the dim.
 */
public final class SpotlightTarget {
    public final PointF anchor;
    public final RadiusEffect shape;
    public final Object effect;
    public final View overlay;

    public SpotlightTarget(PointF anchor, RadiusEffect shape, Object effect, View overlay, ViewFinder finder) {
        this.anchor = anchor;
        this.shape = shape;
        this.effect = effect;
        this.overlay = overlay;
    }

    public static final class Builder {
        public PointF anchor;
        public RadiusEffect shape;
        public Object effect;
    }
}
