/*
 * Banner options that add an AdSize to the shared settings, defaulting to BANNER_HEIGHT_50.
 * setAdSize returns this, so calls can be chained after create().
 */
package ad.mediator.channel.fan;

import ad.mediator.options.GenericOptions;

import com.facebook.ads.AdSize;

public class FANBannerOptions extends GenericOptions<FANBannerOptions> {

    private AdSize adSize;
    public FANBannerOptions()
    {
        adSize = AdSize.BANNER_HEIGHT_50;
    }

    public static FANBannerOptions create()
    {
        return new FANBannerOptions();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public FANBannerOptions setAdSize(AdSize adSize) {
        this.adSize = adSize;
        return this;
    }
}
