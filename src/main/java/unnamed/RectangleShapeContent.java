/*
 * Immutable model of a rectangle with animatable position and size, a corner radius animation and
 * a hidden flag. createLoader turns it into a RoundedRectangleContent bound to the given drawable
 * and layer, passing this model along.
 */
package unnamed;

import android.graphics.PointF;

public final class RectangleShapeContent implements LoaderFactory {
    public final String name;
    public final FloatAnimation cornerRadius;
    public final boolean hidden;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableValue<PointF, PointF> size;

    public RectangleShapeContent(String name, AnimatableValue<PointF, PointF> position, AnimatableValue<PointF, PointF> size, FloatAnimation cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public Loader createLoader(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return new RoundedRectangleContent(lottieDrawable, baseLayer, this);
    }

    @Override
    public String toString() {
        // Only position and size are shown; name, cornerRadius and hidden are left out of the
        // text.
        StringBuilder r = Logger2.newBuilder("RectangleShape{position=");
        r.append(this.position);
        r.append(", size=");
        r.append(this.size);
        r.append('}');
        return r.toString();
    }
}
