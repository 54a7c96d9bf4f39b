/*
 * Reward ad options with no settings beyond GenericOptions, made through create().
 */
package ad.mediator.channel.fan;

import ad.mediator.options.GenericOptions;

public class FANRewardOptions extends GenericOptions<FANRewardOptions> {
    public FANRewardOptions()
    {

    }

    public static FANRewardOptions create()
    {
        return new FANRewardOptions();
    }
}
