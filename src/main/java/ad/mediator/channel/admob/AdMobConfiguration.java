/*
 * Wraps the AdMob SDK start-up in one static call.
 */
package ad.mediator.channel.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;

public class AdMobConfiguration {

    /**
     * Registers the test devices, then starts the SDK.
     */
    public static void initSdk(Context context, List<String> testIds) {
        // The request configuration is set before initialize, so the SDK already has the test
        // devices when it starts.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testIds).build());
        MobileAds.initialize(context);
    }
}
