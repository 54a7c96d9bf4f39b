/*
 * Options for an AdMob banner. The ad size starts as AdSize.BANNER, and setAdSize replaces it and
 * returns this so calls can be chained.
 */
package ad.mediator.channel.admob;

import ad.mediator.options.GenericOptions;

import com.google.android.gms.ads.AdSize;

public class AdMobBannerOptions extends GenericOptions<AdMobBannerOptions> {

    private AdSize adSize = AdSize.BANNER;

    public static AdMobBannerOptions create() {
        return new AdMobBannerOptions();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public AdMobBannerOptions setAdSize(AdSize adSize) {
        this.adSize = adSize;
        return this;
    }
}
