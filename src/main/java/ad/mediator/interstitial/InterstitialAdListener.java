/*
 * Interstitial ad callbacks: the shared ad events plus one for when the shown ad is dismissed.
 */
package ad.mediator.interstitial;

import ad.mediator.GenericAd;
import ad.mediator.GenericAdListener;

public interface InterstitialAdListener<T extends GenericAd> extends GenericAdListener<T> {
    /**
     * on interstitial ad dismissed
     */
    void onAdDismissed(T ad);
}
