/*
 * Tells the mediator which classes make up the AdMob channel. Each override returns a class
 * object, not an instance, for one ad format or its options, plus the class that maps native ads.
 * The name comes from Type.ADMOB rather than a literal, so it stays equal to that entry's name
 * wherever the two are compared.
 */
package ad.mediator.channel.admob;

import ad.mediator.Network;

/**
 * Maps each ad format to its AdMob classes.
 */
public class AdMob extends Network {
    @Override
    public String getName() {
        return Type.ADMOB.getName();
    }

    @Override
    public Class getBannerClass() {
        return AdMobBannerAd.class;
    }

    @Override
    public Class getBannerOptionClass() {
        return AdMobBannerOptions.class;
    }

    @Override
    public Class getInterstitialClass() {
        return AdMobInterstitialAd.class;
    }

    @Override
    public Class getInterstitialOptionsClass() {
        return AdMobInterstitialOptions.class;
    }

    @Override
    public Class getNativeClass() {
        return AdMobNativeAd.class;
    }

    @Override
    public Class getNativeOptionsClass() {
        return AdMobNativeOptions.class;
    }

    @Override
    public Class getRewardClass() {
        return AdMobRewardAd.class;
    }

    @Override
    public Class getRewardOptionClass() {
        return AdMobRewardOptions.class;
    }

    @Override
    public Class getNativeMapperClass() {
        return AdMobNativeAdMapper.class;
    }
}
