/*
 * Wraps AppLovin's MaxRewardedAd. load first requires an Activity context and reports a load
 * failure otherwise. It then takes the instance the SDK returns for the ad unit id and attaches a
 * listener mapping MAX events to RewardAdListener calls: loaded, failed, displayed as an
 * impression, clicked, hidden as a dismissal, and user rewarded as onRewarded. Finally it starts
 * the request. show and isAdLoaded both depend on that instance being ready. No destroy override
 * is present, so the instance is not released here.
 */
package ad.mediator.channel.applovin;

import ad.mediator.Network;
import ad.mediator.reward.GenericRewardAd;
import ad.mediator.reward.RewardAdListener;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class AppLovinRewardAd extends GenericRewardAd<AppLovinRewardOptions> {

    /**
     * Null until a load passes the Activity check.
     */
    private MaxRewardedAd rewardedVideoAd;

    @Override
    public void load() {

        // The context must be an Activity; any other context is reported as a load failure.
        if (!(getContext() instanceof Activity)) {
            // The failure is reported immediately, and any instance from an earlier load is left
            // in place.
            if (listener != null)
                listener.onAdFailedToLoad(AppLovinRewardAd.this, getNetwork(),
                        "AppLovinRewardAd must be initialized with Activity", MaxErrorCode.UNSPECIFIED);
            return;
        }
        // The instance is obtained through getInstance keyed by the ad unit id, so each load sets
        // a listener on the instance for that id.
        rewardedVideoAd = MaxRewardedAd.getInstance(getOptions().getAdUnitId(), (Activity) getContext());
        rewardedVideoAd.setListener(new MaxRewardedAdListener() {

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdLoaded(AppLovinRewardAd.this);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (listener != null) {
                    listener.onAdFailedToLoad(AppLovinRewardAd.this,
                            getNetwork(), maxError.getMessage(), maxError.getCode());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdImpression(AppLovinRewardAd.this);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked(AppLovinRewardAd.this);
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdDismissed(AppLovinRewardAd.this);
                }
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (listener != null) {
                    // The reward is reported as its own event, separate from the dismissal sent by
                    // onAdHidden.
                    listener.onRewarded(AppLovinRewardAd.this);
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {

            }
        });
        rewardedVideoAd.loadAd();
    }

    @Override
    public void show() {
        // When the ad is not ready, show does nothing and sends no callback.
        if (rewardedVideoAd != null && rewardedVideoAd.isReady()) {
            rewardedVideoAd.showAd();
        }
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.APPLOVIN;
    }

    @Override
    public boolean isAdLoaded() {
        // Readiness comes from the MAX instance, so it reads false before the first load.
        return rewardedVideoAd != null && rewardedVideoAd.isReady();
    }

    public AppLovinRewardAd(Context context, AppLovinRewardOptions options, RewardAdListener listener) {
        super(context, options, listener);
    }
}
