/*
 * Turns a rewarded-video show-config builder into the full-screen show config by calling its
 * build_2.
 */
package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.RewardedVideoAd;

public final class RewardedAdConfigs {
    public static FullScreenAd.ShowAdConfig toShowConfig(
        RewardedVideoAd.RewardedVideoAdShowConfigBuilder builder
    ) {
        return builder.build_2();
    }
}
