/*
 * Adapts a com.facebook.ads RewardedVideoAd to the mediator's reward API. Each load() destroys any
 * earlier SDK ad and creates a new one from the options' ad unit id. It relays the callbacks to
 * the RewardAdListener: completing the video becomes onRewarded and closing it becomes
 * onAdDismissed. show() runs only once the ad has loaded, and destroy() releases the latest SDK
 * ad.
 */
package ad.mediator.channel.fan;

import ad.mediator.Network;
import ad.mediator.reward.GenericRewardAd;
import ad.mediator.reward.RewardAdListener;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FANRewardAd extends GenericRewardAd<FANRewardOptions>
{
    /**
     * Null until the first load(), then replaced on each later load.
     */
    private RewardedVideoAd rewardedVideoAd;

    public FANRewardAd(Context context, FANRewardOptions options, RewardAdListener listener)
    {
        super(context, options, listener);
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.FAN;
    }

    @Override
    public boolean isAdLoaded() {
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded();
    }

    @Override
    public void destroy() {
        super.destroy();
        if(rewardedVideoAd != null)
            rewardedVideoAd.destroy();
    }

    @Override
    public void load() {
        // Releasing the old ad first keeps only the latest request alive.
        if(rewardedVideoAd != null)
            rewardedVideoAd.destroy();
        rewardedVideoAd = new RewardedVideoAd(getContext(), getOptions().getAdUnitId());
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                if(listener != null)
                    listener.onAdClicked(FANRewardAd.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(listener != null)
                    listener.onAdLoaded(FANRewardAd.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if(listener != null)
                    listener.onAdFailedToLoad(FANRewardAd.this, getNetwork(), adError.getErrorMessage(), adError.getErrorCode());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if(listener != null)
                    listener.onAdImpression(FANRewardAd.this);
            }

            @Override
            public void onRewardedVideoClosed() {
                if(listener != null)
                    listener.onAdDismissed(FANRewardAd.this);
            }

            // The reward is reported on completion, apart from the later close, which arrives
            // separately through onAdDismissed.
            @Override
            public void onRewardedVideoCompleted() {
                if(listener != null)
                    listener.onRewarded(FANRewardAd.this);
            }
        }).build());
    }

    @Override
    public void show() {
        // A show() before loading finishes is ignored and is not queued for later.
        if(rewardedVideoAd != null && rewardedVideoAd.isAdLoaded())
            rewardedVideoAd.show();
    }
}
