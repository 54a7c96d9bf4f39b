/*
 * Callbacks that a single-network ad sends to its owner; GenericAdMediator implements them to
 * drive fallback.
 */
package ad.mediator;

public interface GenericAdListener<T extends GenericAd> {

    void onAdClicked(T genericAd);

    void onAdFailedToLoad(T genericAd, Network.Type type, String errorMessage, int code);

    void onAdImpression(T genericAd);

    void onAdLoaded(T genericAd);

}
