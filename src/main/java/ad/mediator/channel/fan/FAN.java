/*
 * Describes one ad network to the mediator by returning, for each ad format, the class that loads
 * it and its options class, plus the mapper class that fills the view for native ads. The name
 * comes from the shared Type enum, so it matches what each ad of this network reports from
 * getNetwork().
 */
package ad.mediator.channel.fan;

import ad.mediator.Network;

public class FAN extends Network
{
    @Override
    public Class getBannerClass() {
        return FANBannerAd.class;
    }

    @Override
    public Class getBannerOptionClass() {
        return FANBannerOptions.class;
    }

    @Override
    public Class getInterstitialClass() {
        return FANInterstitialAd.class;
    }

    @Override
    public Class getInterstitialOptionsClass() {
        return FANInterstitialOptions.class;
    }

    @Override
    public String getName() {
        return Type.FAN.getName();
    }

    @Override
    public Class getNativeClass() {
        return FANNativeAd.class;
    }

    @Override
    public Class getNativeMapperClass() {
        return FANNativeAdMapper.class;
    }

    @Override
    public Class getNativeOptionsClass() {
        return FANNativeOptions.class;
    }

    @Override
    public Class getRewardClass() {
        return FANRewardAd.class;
    }

    @Override
    public Class getRewardOptionClass() {
        return FANRewardOptions.class;
    }
}
