package ad.mediator.nativead;

import unnamed.ViewOptions;

/**
 * The app's own styling of a native ad view; unset parts keep the template's defaults.
 */
@SuppressWarnings("unchecked")
public class NativeAdViewOptions<G extends NativeAdViewOptions> {
    public ViewOptions adViewOptions;
    public ViewOptions iconOptions;

    public static NativeAdViewOptions<?> create() {
        return new NativeAdViewOptions<>();
    }

    public G setAdViewOptions(ViewOptions options) {
        adViewOptions = options;
        return (G) this;
    }

    public G setIconOptions(ViewOptions options) {
        iconOptions = options;
        return (G) this;
    }
}
