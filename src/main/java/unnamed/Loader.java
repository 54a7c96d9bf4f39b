/*
 * Builds the rendering node for one layer of a Lottie drawable.
 */
package unnamed;

public interface Loader {
    DependencyNode createLoader(LottieDrawable lottieDrawable, BaseLayer baseLayer);
}
