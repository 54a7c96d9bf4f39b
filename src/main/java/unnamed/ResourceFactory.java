/*
 * Immutable holder of a name, two float animations, a trim-path model and an enabled flag. Its
 * createLoader builds a pn0 from the given drawable, the given layer and this holder.
 */
package unnamed;

public final class ResourceFactory implements Loader {
    public final String name;
    public final FloatAnimation sourceKey;
    public final FloatAnimation signature;
    public final TrimPathModel2 options;
    public final boolean enabled;
    public ResourceFactory(String name, FloatAnimation sourcekeyFloatAnimation, FloatAnimation signatureFloatAnimation, TrimPathModel2 options, boolean enabled) {
        this.name = name;
        this.sourceKey = sourcekeyFloatAnimation;
        this.signature = signatureFloatAnimation;
        this.options = options;
        this.enabled = enabled;
    }

    @Override
    public final DependencyNode createLoader(h90 lottieDrawable, n9 baseLayer) {
        return new pn0(lottieDrawable, baseLayer, this);
    }
}
