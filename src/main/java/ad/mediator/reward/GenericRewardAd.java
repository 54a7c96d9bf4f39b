/*
 * Base class for network-specific rewarded ads: it passes the options of type G and a
 * RewardAdListener to GenericAd, and each subclass must provide show.
 */
package ad.mediator.reward;

import ad.mediator.GenericAd;
import ad.mediator.options.GenericOptions;

import android.content.Context;

public abstract class GenericRewardAd<G extends GenericOptions> extends GenericAd<G, RewardAdListener> {

    public GenericRewardAd(Context context, G options, RewardAdListener listener) {
        super(context, options, listener);
    }

    /**
     * Show ad on screen
     */
    public abstract void show();
}
