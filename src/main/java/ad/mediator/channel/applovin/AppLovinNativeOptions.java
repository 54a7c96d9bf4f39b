/*
 * Native ad options type for AppLovin, extending the generic native options; create returns a new
 * instance.
 */
package ad.mediator.channel.applovin;

import ad.mediator.options.GenericNativeOptions;

public class AppLovinNativeOptions extends GenericNativeOptions<AppLovinNativeOptions> {

    public static AppLovinNativeOptions create(){
        return new AppLovinNativeOptions();
    }
}
