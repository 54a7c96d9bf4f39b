/*
 * Two static helpers for a rewarded video load config builder: one attaches a bid response through
 * withBid, the other builds the final load config. Both carry @Benchmark with 1 ms warn and 5 ms
 * fail thresholds.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.internal.bench.Benchmark;

public final class RewardedVideoLoadHelper {
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadConfigBuilder createBidConfig(
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder,
            String bidResponse) {
        return builder.withBid(bidResponse);
    }

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig buildLoadConfig(
            RewardedVideoAd.RewardedVideoAdLoadConfigBuilder builder) {
        return builder.build();
    }
}
