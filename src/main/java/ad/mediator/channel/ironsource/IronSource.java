/*
 * Registers IronSource with the mediator by naming the ad and options classes it supplies for each
 * format, plus its name from the network type enum. Only interstitial and banner get classes; the
 * reward and native getters return null, so those formats have nothing to build for this network.
 */
package ad.mediator.channel.ironsource;

import ad.mediator.Network;

public class IronSource extends Network {
    @Override
    public Class getInterstitialClass() {
        return IronSourceInterstitialAd.class;
    }

    @Override
    public Class getInterstitialOptionsClass() {
        return IronSourceInterstitialOptions.class;
    }

    @Override
    public Class getRewardClass() {
        return null;
    }

    @Override
    public Class getRewardOptionClass() {
        return null;
    }

    @Override
    public Class getBannerClass() {
        return IronSourceBannerAd.class;
    }

    @Override
    public Class getBannerOptionClass() {
        return IronSourceBannerOptions.class;
    }

    @Override
    public Class getNativeClass() {
        return null;
    }

    @Override
    public Class getNativeMapperClass() {
        return null;
    }

    @Override
    public Class getNativeOptionsClass() {
        return null;
    }

    @Override
    public String getName() {
        return Type.IRONSOURCE.getName();
    }
}
