package ad.mediator.banner;

import ad.mediator.GenericAd;
import ad.mediator.GenericAdListener;

/**
 * Banner callbacks. They add a dismissal event to the shared ad callbacks.
 */
public interface BannerAdListener<T extends GenericAd> extends GenericAdListener<T> {

    /**
     * This method indicates that the user dismissed the ad
     */
    public void onAdDismissed(T ad);
}
