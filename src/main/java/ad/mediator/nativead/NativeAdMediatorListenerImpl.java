/*
 * No-op adapter for the mediator listener.
 */
package ad.mediator.nativead;

import ad.mediator.Network;

public class NativeAdMediatorListenerImpl implements NativeAdMediatorListener {
    /**
     * Every callback here does nothing, so callers can subclass it and override just the events
     * they need.
     */
    @Override
    public void onAdLoaded(NativeAdMediator ad) {

    }

    @Override
    public void onAdFailedToLoad(NativeAdMediator ad, Network.Type network, String error, int errorCode) {

    }

    @Override
    public void onAdImpression(NativeAdMediator ad) {

    }

    @Override
    public void onAdClicked(NativeAdMediator ad) {

    }
}
