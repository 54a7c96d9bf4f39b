/*
 * Base for network banner ads. Subclasses supply the view to display and maintain the public
 * isLoaded flag, which isAdLoaded reports.
 */
package ad.mediator.banner;

import ad.mediator.GenericAd;
import ad.mediator.options.GenericOptions;

import android.content.Context;
import android.view.View;

public abstract class GenericBannerAd<G extends GenericOptions> extends GenericAd<G, BannerAdListener> {

    /**
     * Subclasses set this true when their network reports a loaded ad. AppLovinBannerAd also
     * resets it at the start of each load.
     */
    public boolean isLoaded = false;

    public GenericBannerAd(Context context, G options, BannerAdListener listener) {
        super(context, options, listener);
    }

    public abstract View getAdView();

    @Override
    public boolean isAdLoaded() {
        return isLoaded;
    }


}
