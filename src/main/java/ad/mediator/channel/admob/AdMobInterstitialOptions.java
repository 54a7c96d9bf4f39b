/*
 * Options type of the AdMob interstitial; it adds only a create factory to GenericOptions.
 */
package ad.mediator.channel.admob;

import ad.mediator.options.GenericOptions;

public class AdMobInterstitialOptions extends GenericOptions<AdMobInterstitialOptions> {

    public static AdMobInterstitialOptions create() {
        return new AdMobInterstitialOptions();
    }
}
