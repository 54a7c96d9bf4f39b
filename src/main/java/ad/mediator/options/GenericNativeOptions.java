package ad.mediator.options;

import androidx.annotation.NonNull;

public class GenericNativeOptions<G extends GenericNativeOptions> extends GenericOptions<G> {

    /**
     * Off by default, so a media view is expected only when a caller sets it.
     */
    public boolean hasMediaView = false;

    public GenericNativeOptions() {

    }

    /**
     * The instance is wildcard-typed, so chained setters return GenericNativeOptions rather than a
     * subclass.
     */
    @NonNull
    public static GenericNativeOptions<?> create() {
        return new GenericNativeOptions<>();
    }

    /**
     * Tell if ad has a media view
     *
     * @return TRUE or FALSE
     */
    public boolean isHasMediaView() {
        return hasMediaView;
    }

    /**
     * Set if ad has a media view
     *
     * @param hasMediaView TRUE or FALSE
     * @return options
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public G setHasMediaView(boolean hasMediaView) {
        this.hasMediaView = hasMediaView;
        return (G) this;
    }
}
