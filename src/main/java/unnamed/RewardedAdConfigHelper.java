/*
 * Static helper that builds a rewarded interstitial show config for use as a
 * FullScreenAd.ShowAdConfig.
 */
package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.RewardedInterstitialAd;

public final class RewardedAdConfigHelper {

   public static FullScreenAd.ShowAdConfig toShowConfig(RewardedInterstitialAd.RewardedInterstitialAdShowConfigBuilder b) {
      return b.build();
   }

}
