/*
 * Interstitial options for IronSource, adding nothing to the shared options beyond a static
 * factory.
 */
package ad.mediator.channel.ironsource;

import ad.mediator.options.GenericOptions;

public class IronSourceInterstitialOptions extends GenericOptions<IronSourceInterstitialOptions> {
    public static IronSourceInterstitialOptions create() {
        return new IronSourceInterstitialOptions();
    }
}
