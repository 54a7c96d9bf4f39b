package unnamed;

import ad.mediator.Network;
import ad.mediator.interstitial.InterstitialAdMediator;
import ad.mediator.interstitial.InterstitialAdMediatorListener;

import android.content.Context;

/**
 * The load and dismiss callbacks are empty and overridable. The click and impression callbacks
 * are final and do nothing.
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
    public void onAdDismissed(InterstitialAdMediator mediator) {

    }

    @Override
    public final void onAdClicked(InterstitialAdMediator ad) {
    }

    @Override
    public final void onAdImpression(InterstitialAdMediator ad) {
    }
}
