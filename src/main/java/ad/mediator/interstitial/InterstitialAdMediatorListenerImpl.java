/*
 * Empty bodies for the interstitial mediator callbacks, so a caller can extend this class and
 * override only the events it cares about instead of writing every method.
 */
package ad.mediator.interstitial;

import ad.mediator.Network;

public class InterstitialAdMediatorListenerImpl implements InterstitialAdMediatorListener {

    @Override
    public void onAdDismissed(InterstitialAdMediator adMediator) {

    }

    @Override
    public void onAdLoaded(InterstitialAdMediator adMediator) {

    }

    @Override
    public void onAdFailedToLoad(InterstitialAdMediator adMediator, Network.Type network, String errorMessage, int errorCode) {

    }

    @Override
    public void onAdImpression(InterstitialAdMediator adMediator) {

    }

    @Override
    public void onAdClicked(InterstitialAdMediator adMediator) {

    }
}
