/*
 * Callbacks a mediator forwards to the app, passing itself so one listener can serve several
 * placements.
 */
package ad.mediator;

public interface GenericAdMediatorListener<G extends GenericAdMediator> {

    void onAdClicked(G genericMediator);
    void onAdFailedToLoad(G genericMediator, Network.Type type, String errorMessage, int code);
    void onAdImpression(G genericMediator);
    void onAdLoaded(G genericMediator);

}
