package ad.mediator.options;

import androidx.annotation.NonNull;

/**
 * G is the subclass's own type. The unchecked casts in the setters hold only when a subclass
 * passes itself as G.
 */
public class GenericOptions<G extends GenericOptions> {

    /**
     * Ads start enabled and the unit id starts as an empty string, not null. setAdUnitId stores
     * whatever it is given, null included.
     */
    public boolean isEnabled = true;
    public String adUnitId = "";

    public GenericOptions() {

    }

    @NonNull
    public static GenericOptions<?> create() {
        return new GenericOptions<>();
    }

    /**
     * Check if ads is enable to show
     *
     * @return TRUE or FALSE
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Get Ad Unit Id of network
     *
     * @return An Ad Unit Id
     */
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Define that ads are enabled or not
     *
     * @param enable TRUE or FALSE
     * @return options
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public G setEnabled(boolean enable) {
        isEnabled = enable;
        return (G) this;
    }

    /**
     * Set Ad Unit Id for each network
     *
     * @param adUnitId The Ad Unit Id of ad network
     * @return options
     */
    @SuppressWarnings("unchecked")
    public G setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return (G) this;
    }
}
