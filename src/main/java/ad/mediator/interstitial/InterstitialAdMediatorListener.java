/*
 * Mediator-level interstitial callbacks: the shared mediator events plus dismissal, reported with
 * the mediator rather than the network ad.
 */
package ad.mediator.interstitial;

import ad.mediator.GenericAdMediatorListener;

public interface InterstitialAdMediatorListener extends GenericAdMediatorListener<InterstitialAdMediator> {
    /**
     * on interstitial ad dismissed
     */
    void onAdDismissed(InterstitialAdMediator adMediator);
}
