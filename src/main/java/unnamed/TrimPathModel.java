/*
 * Stores a name, an index, a hidden flag and nine animated values, all fixed in the constructor.
 * createLoader builds a fresh TrimPathNode from the given arguments and this model on each call.
 */
package unnamed;

import android.graphics.PointF;

public final class TrimPathModel implements Loader
{
    public final String name;
    public final int index;
    public final FloatAnimation startValue;
    public final FloatAnimation endValue;
    public final FloatAnimation offsetValue;
    public final AnimationValue<PointF, PointF> pointValue;
    public final FloatAnimation sizeValue, positionValue, rotationValue;
    public final boolean hidden;

    /**
     * The parameter order differs from the field order: pointValue is fourth, ahead of endValue,
     * so positional arguments must follow this signature.
     */
    public TrimPathModel(final String name, final int index, final FloatAnimation startValue, final AnimationValue<PointF, PointF> pointValue, final FloatAnimation endValue, final FloatAnimation offsetValue, final FloatAnimation sizeValue, final FloatAnimation positionValue, final FloatAnimation rotationValue, final boolean hidden)
    {
        this.name = name;
        this.index = index;
        this.startValue = startValue;
        this.pointValue = pointValue;
        this.endValue = endValue;
        this.offsetValue = offsetValue;
        this.sizeValue = sizeValue;
        this.positionValue = positionValue;
        this.rotationValue = rotationValue;
        this.hidden = hidden;
    }

    @Override
    public final DependencyNode createLoader(h90 drawable, n9 layer)
    {
        return new TrimPathNode(drawable, layer, this);
    }
}
