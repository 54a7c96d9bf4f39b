/*
 * Exposes a static initSdk hook taking a context and an app key.
 */
package ad.mediator.channel.ironsource;

import android.content.Context;

public class IronSourceConfiguration {
    public static void initSdk(Context context, String appKey) {
    }
}
