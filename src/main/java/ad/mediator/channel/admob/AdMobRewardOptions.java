/*
 * Options type of the AdMob reward ad; create returns a new instance with nothing added to
 * GenericOptions.
 */
package ad.mediator.channel.admob;

import ad.mediator.options.GenericOptions;

public class AdMobRewardOptions extends GenericOptions<AdMobRewardOptions> {

    public static AdMobRewardOptions create() {
        return new AdMobRewardOptions();
    }
}
