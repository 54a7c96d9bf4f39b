/*
 * Base for interstitial ads: fixes the listener type to InterstitialAdListener and adds show,
 * which each network implements to display a loaded ad.
 */
package ad.mediator.interstitial;

import ad.mediator.GenericAd;
import ad.mediator.options.GenericOptions;

import android.content.Context;

public abstract class GenericInterstitialAd<G extends GenericOptions> extends GenericAd<G, InterstitialAdListener> {
    public GenericInterstitialAd(Context context, G options, InterstitialAdListener listener) {
        super(context, options, listener);
    }

    public abstract void show();
}
