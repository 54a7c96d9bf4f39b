/*
 * Implements the banner mediator callbacks with empty bodies. A caller can subclass it and
 * override only the events it cares about instead of implementing the whole interface.
 */
package ad.mediator.banner;

import ad.mediator.Network;

public class BannerAdMediatorListenerImpl implements BannerAdMediatorListener {
    @Override
    public void onAdClicked(BannerAdMediator mediator) {

    }

    @Override
    public void onAdImpression(BannerAdMediator mediator) {

    }

    @Override
    public void onAdDismissed(BannerAdMediator mediator) {

    }

    @Override
    public void onAdLoaded(BannerAdMediator mediator) {

    }

    @Override
    public void onAdFailedToLoad(BannerAdMediator mediator, Network.Type type, String error, int code) {

    }
}
