/*
 * Maps the AppLovin network to its ad, option and mapper classes for each format. Mediators
 * construct these classes reflectively: for example, BannerAdMediator.createAd looks up the
 * constructor of getBannerClass with getBannerOptionClass as its option parameter. Each class
 * returned here therefore needs a constructor with the signature its mediator expects.
 */
package ad.mediator.channel.applovin;

import ad.mediator.Network;

public class AppLovin extends Network {
    @Override
    public String getName() {
        return Type.FAN.getName();
    }

    @Override
    public Class getBannerClass() {
        return AppLovinBannerAd.class;
    }

    @Override
    public Class getBannerOptionClass() {
        return AppLovinBannerOptions.class;
    }

    @Override
    public Class getInterstitialClass() {
        return AppLovinInterstitialAd.class;
    }

    @Override
    public Class getInterstitialOptionsClass() {
        return AppLovinInterstitialOptions.class;
    }

    @Override
    public Class getNativeClass() {
        return AppLovinNativeAd.class;
    }

    @Override
    public Class getNativeOptionsClass() {
        return AppLovinNativeOptions.class;
    }

    @Override
    public Class getRewardClass() {
        return AppLovinRewardAd.class;
    }

    @Override
    public Class getRewardOptionClass() {
        return AppLovinRewardOptions.class;
    }

    @Override
    public Class getNativeMapperClass() {
        return AppLovinNativeAdMapper.class;
    }
}
