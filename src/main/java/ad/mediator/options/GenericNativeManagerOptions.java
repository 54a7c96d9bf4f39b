package ad.mediator.options;

/**
 * G is the concrete subclass, so each setter returns it for chaining.
 */
public class GenericNativeManagerOptions<G extends GenericNativeManagerOptions> extends GenericOptions<G> {

    /**
     * Defaults to one ad. setAdNum has no range check, so zero or negative values are kept as
     * given.
     */
    public int adNum = 1;

    /**
     * Get how many native ads that native ad would request
     *
     * @return number of native ads
     */
    public int getAdNum() {
        return adNum;
    }

    /**
     * Set how many native ads that native ad would request
     *
     * @param adNum number of native ads
     * @return options
     */
    @SuppressWarnings("unchecked")
    public G setAdNum(int adNum) {
        this.adNum = adNum;
        return (G) this;
    }
}
