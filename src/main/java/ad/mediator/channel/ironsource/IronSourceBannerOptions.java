/*
 * Banner options for IronSource that add only a banner size, with a chaining setter.
 */
package ad.mediator.channel.ironsource;

import ad.mediator.options.GenericOptions;

import com.ironsource.mediationsdk.ISBannerSize;

public class IronSourceBannerOptions extends GenericOptions<IronSourceBannerOptions> {
    /**
     * Defaults to SMART and is read once when the banner ad is constructed, so later changes don't
     * resize an existing banner.
     */
    private ISBannerSize bannerSize = ISBannerSize.SMART;

    public static IronSourceBannerOptions create() {
        return new IronSourceBannerOptions();
    }

    public ISBannerSize getBannerSize() {
        return bannerSize;
    }

    public IronSourceBannerOptions setBannerSize(ISBannerSize bannerSize) {
        this.bannerSize = bannerSize;
        return this;
    }
}
