/*
 * Interstitial options with no settings beyond GenericOptions, made through create().
 */
package ad.mediator.channel.fan;

import ad.mediator.options.GenericOptions;

public class FANInterstitialOptions extends GenericOptions<FANInterstitialOptions> {
    public static FANInterstitialOptions create()
    {
        return new FANInterstitialOptions();
    }
}
