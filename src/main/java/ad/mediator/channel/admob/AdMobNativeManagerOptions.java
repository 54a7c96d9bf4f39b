/*
 * Options type of the AdMob native manager ad; it adds only a create factory to
 * GenericNativeManagerOptions.
 */
package ad.mediator.channel.admob;

import ad.mediator.options.GenericNativeManagerOptions;

public class AdMobNativeManagerOptions extends GenericNativeManagerOptions<AdMobNativeManagerOptions> {

    public static AdMobNativeManagerOptions create() {
        return new AdMobNativeManagerOptions();
    }
}
