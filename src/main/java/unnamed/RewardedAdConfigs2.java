package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

public final class RewardedAdConfigs2 {

  /**
   * A stateless pass-through to the given ad's builder method.
   */
  public static FullScreenAd.ShowConfigBuilder buildShowConfig(final RewardedVideoAdApi ad) {
    return ad.buildShowAdConfig_2();
  }

  /**
   * A stateless pass-through to the given ad's builder method.
   */
  public static Ad.LoadConfigBuilder buildLoadConfig(final RewardedVideoAdApi ad) {
    return ad.buildLoadAdConfig_2();
  }
}
