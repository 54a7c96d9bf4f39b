/*
 * Immutable description of one shape fill for the Lottie renderer: fill rule, animated values,
 * name and hidden flag. As a Loader, it becomes live drawing content through createLoader.
 */
package unnamed;

import android.graphics.Path;

public final class ShapeFill implements Loader {
    public final int index;
    public final Path.FillType fillType;
    public final FloatKeyframes color;
    public final KeyframesWrapper opacity;
    public final FloatKeyframes stroke;
    public final FloatKeyframes gradient;
    public final String name;
    public final boolean hidden;

    public ShapeFill(String name, int index, Path.FillType fillType, FloatKeyframes color, KeyframesWrapper opacity, FloatKeyframes stroke, FloatKeyframes gradient, boolean hidden) {
        this.index = index;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.stroke = stroke;
        this.gradient = gradient;
        this.name = name;
        this.hidden = hidden;
    }

    /**
     * Each call makes a new ShapeFillContent bound to the given drawable and layer, passing this
     * object itself as the description.
     */
    @Override
    public final DependencyNode createLoader(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeFillContent(drawable, layer, this);
    }
}
