/*
 * Receives banner mediator events, adding a dismissal callback to the generic mediator ones.
 */
package ad.mediator.banner;

import ad.mediator.GenericAdMediatorListener;

public interface BannerAdMediatorListener extends GenericAdMediatorListener<BannerAdMediator> {

    public void onAdDismissed(BannerAdMediator mediator);
}
