package unnamed;

import android.animation.TimeInterpolator;

/**
 * The circle cut out of the showcase overlay around its target.
 */
public final class RadiusEffect {
    public final float radius;
    public final TimeInterpolator interpolator;

    public RadiusEffect(float radius, TimeInterpolator interpolator) {
        this.radius = radius;
        this.interpolator = interpolator;
    }
}
