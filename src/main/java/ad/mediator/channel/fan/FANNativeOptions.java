/*
 * Native ad options that add nothing to GenericNativeOptions. Their media-view flag picks the SDK
 * ad type in FANNativeAd.
 */
package ad.mediator.channel.fan;

import ad.mediator.options.GenericNativeOptions;

public class FANNativeOptions extends GenericNativeOptions<FANNativeOptions> {
    public FANNativeOptions()
    {

    }

    public static FANNativeOptions create()
    {
        return new FANNativeOptions();
    }
}
