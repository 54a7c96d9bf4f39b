package unnamed;

import ad.mediator.GenericAdMediator;
import ad.mediator.Network;
import ad.mediator.interstitial.InterstitialAdMediator;
import ad.mediator.interstitial.InterstitialAdMediatorListener;

import android.content.Context;

/**
 * The load callbacks are empty and overridable. The click and impression callbacks are final and
 * do nothing.
 */
public class InterstitialListenerAdapter implements InterstitialAdMediatorListener {
    public Context context;
    public InterstitialListenerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded(InterstitialAdMediator mediator) {

    }

    @Override
    public void onAdFailedToLoad(InterstitialAdMediator mediator, Network.Type network, String placementId, int error) {

    }

    @Override
    public final void onAdClicked(GenericAdMediator ad) {
        // Throws ClassCastException if ad is not an InterstitialAdMediator.
        InterstitialAdMediator i = (InterstitialAdMediator) ad;
    }

    @Override
    public final void onAdImpression(GenericAdMediator ad) {
        InterstitialAdMediator i = (InterstitialAdMediator) ad;
    }
}
