/*
 * Loads and shows an AdMob rewarded ad for the mediator. load() requests the ad asynchronously and
 * keeps it in a field that also serves as the loaded state. It forwards either success or the
 * error's message and code to the listener. show() presents the ad only when one is held and the
 * context is an Activity.
 */
package ad.mediator.channel.admob;

import ad.mediator.Network;
import ad.mediator.reward.GenericRewardAd;
import ad.mediator.reward.RewardAdListener;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobRewardAd extends GenericRewardAd<AdMobRewardOptions> {
    private RewardedAd rewardedAd;
    public AdMobRewardAd(Context context, AdMobRewardOptions options, RewardAdListener listener) {
        super(context, options, listener);
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.ADMOB;
    }

    @Override
    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    @Override
    public void load() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(getContext(), getOptions().getAdUnitId(), adRequest, new RewardedAdLoadCallback(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Cleared on failure so isAdLoaded() reports false after a failed request.
                rewardedAd = null;
                if(listener != null){
                    listener.onAdFailedToLoad(AdMobRewardAd.this, getNetwork(), loadAdError.getMessage(), loadAdError.getCode());
                }
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                if(listener != null){
                    listener.onAdLoaded(AdMobRewardAd.this);
                }
            }
        });
    }

    @Override
    public void show() {
        if(rewardedAd != null){
            if(getContext() instanceof Activity) {
                rewardedAd.show((Activity) getContext(), new OnUserEarnedRewardListener(){
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {}
                });
                // Dropped right after show, so isAdLoaded() turns false and another show() does
                // nothing until the next load succeeds.
                rewardedAd = null;
            } else {
                // Unlike the interstitial, this exception is not caught and reaches the caller of
                // show().
                throw new ClassCastException("AdMobRewardAd must be initialized with Activity");
            }
        }
    }
}
