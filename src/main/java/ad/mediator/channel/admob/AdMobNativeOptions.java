/*
 * Options type of the AdMob native ad, adding only a create factory to GenericNativeOptions.
 */
package ad.mediator.channel.admob;

import ad.mediator.options.GenericNativeOptions;

public class AdMobNativeOptions extends GenericNativeOptions<AdMobNativeOptions> {

    public static AdMobNativeOptions create() {
        return new AdMobNativeOptions();
    }
}
