/*
 * Native manager options with no settings of their own beyond GenericNativeManagerOptions, built
 * through create().
 */
package ad.mediator.channel.fan;

import ad.mediator.options.GenericNativeManagerOptions;

public class FANNativeManagerOptions extends GenericNativeManagerOptions<FANNativeManagerOptions>
{
    public FANNativeManagerOptions()
    {

    }

    public static FANNativeManagerOptions create()
    {
        return new FANNativeManagerOptions();
    }
}
