/*
 * Holds AppLovin banner settings such as the ad unit id; create returns a new instance.
 */
package ad.mediator.channel.applovin;

import ad.mediator.options.GenericOptions;

public class AppLovinBannerOptions extends GenericOptions<AppLovinBannerOptions> {

    public static AppLovinBannerOptions create(){
        return new AppLovinBannerOptions();
    }
}
