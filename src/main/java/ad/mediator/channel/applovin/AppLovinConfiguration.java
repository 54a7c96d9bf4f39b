/*
 * Sets the AppLovin SDK mediation provider to "max", then initializes the SDK with the given
 * context.
 */
package ad.mediator.channel.applovin;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinConfiguration {

    public static void initSdk(Context context) {
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context);
    }

}
