/*
 * Holds the animatable settings of one stroked shape in final fields. Through createLoader it
 * turns them into drawing content for a given drawable and layer.
 */
package unnamed;

import java.util.List;

public final class ShapeLayerContent implements ContentModel {
    public final String name;
    public final int type;
    public final AnimatableValue fillColor;
    public final AnimatableIntegerValue strokeType;
    public final AnimatableValue strokeColor;
    public final AnimatableValue opacity;
    public final AnimatableFloatValue width;
    public final int lineCap;
    public final int lineJoin;
    public final float miterLimit;
    /**
     * Dash lengths are kept as animatable floats, so the dash pattern can change over time along
     * with dashOffset.
     */
    public final List<AnimatableFloatValue> dashes;
    public final AnimatableFloatValue dashOffset;
    public final boolean hidden;

    public ShapeLayerContent(String name, int type, AnimatableValue fillColor, AnimatableIntegerValue strokeType, AnimatableValue strokeColor, AnimatableValue opacity, AnimatableFloatValue width, int lineCap, int lineJoin, float miterLimit, List<AnimatableFloatValue> dashes, AnimatableFloatValue dashOffset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.fillColor = fillColor;
        this.strokeType = strokeType;
        this.strokeColor = strokeColor;
        this.opacity = opacity;
        this.width = width;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.dashes = dashes;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    /**
     * Each call builds a new ShapeContent around this model, so one model can back content in more
     * than one layer.
     */
    @Override
    public final DependencyNode createLoader(LottieDrawable lottieDrawable, BaseLayer layer) {
        return new ShapeContent(lottieDrawable, layer, this);
    }
}
