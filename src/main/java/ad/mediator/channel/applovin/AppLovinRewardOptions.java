/*
 * Reward ad options that add no settings to those inherited from GenericOptions, built through
 * create().
 */
package ad.mediator.channel.applovin;

import ad.mediator.options.GenericOptions;

public class AppLovinRewardOptions extends GenericOptions<AppLovinRewardOptions> {
    public AppLovinRewardOptions()
    {

    }

    public static AppLovinRewardOptions create()
    {
        return new AppLovinRewardOptions();
    }
}
