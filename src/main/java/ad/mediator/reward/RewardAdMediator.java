/*
 * Mediates rewarded ads. createAd builds the current network's reward ad class through reflection
 * and passes the mediator itself as that ad's listener. The ad's dismissal and reward callbacks
 * therefore arrive here, are logged, and are passed on to the mediator-level listener with the
 * mediator as the argument. show plays an ad only when it reports itself loaded, and records that
 * in isAdShowed; reset clears the flag. Instances come from Builder.build.
 */
package ad.mediator.reward;

import ad.mediator.AdMediatorLogger;
import ad.mediator.GenericAdMediator;
import ad.mediator.options.GenericOptions;

import android.content.Context;

import androidx.annotation.CallSuper;

import java.lang.reflect.Constructor;

public class RewardAdMediator extends GenericAdMediator<GenericRewardAd, RewardAdMediatorListener> implements RewardAdListener<GenericRewardAd> {

    public final String REWARD = "reward";
    private boolean isAdShowed = false;

    public RewardAdMediator(Builder builder) {
        super(builder);
    }

    @Override
    public GenericRewardAd createAd() {
        GenericRewardAd rewardAd = null;
        try {
            // The constructor is looked up before the options checks, so a network class without
            // this exact (Context, options, RewardAdListener) signature throws here and ends in
            // the catch below.
            Constructor constructor = network.getRewardClass()
                    .getDeclaredConstructor(Context.class, network.getRewardOptionClass(), RewardAdListener.class);

            // Returns null when no options are registered for the current network type, or when
            // they are registered as null.
            if (!options.containsKey(networkType)) return null;

            GenericOptions networkOptions = options.get(networkType);
            if (networkOptions == null) return null;

            Object[] params = new Object[]{getContext(), networkOptions, this};

            // Allows the ad to be built even when the network class's constructor is not public.
            if (!constructor.isAccessible()) constructor.setAccessible(true);
            rewardAd = (GenericRewardAd) constructor.newInstance(params);
        } catch (Exception e) {
            // Any lookup or construction failure is logged and turned into a null result instead
            // of being thrown.
            AdMediatorLogger.getInstance(getContext()).log(e);
        }
        return rewardAd;
    }

    @Override
    public String getType() {
        return "rw";
    }

    /**
     * Show ad on screen if ad is loaded
     */
    public void show() {
        // Does nothing when there is no ad or it has not finished loading, and leaves isAdShowed
        // unchanged.
        if (ad != null && ad.isAdLoaded()) {
            ad.show();
            isAdShowed = true;
        }
    }

    /**
     * Check if ad is showed on screen
     *
     * @return TRUE if {@link #show()} showed a loaded ad
     */
    public boolean isAdShowed() {
        return isAdShowed;
    }

    @Override
    public void onRewarded(GenericRewardAd ad) {
        log(REWARD);
        if (listener != null) listener.onRewarded(this);
    }

    @CallSuper
    @Override
    public void onAdDismissed(GenericRewardAd ad) {
        log("dismiss");
        if (listener != null) listener.onAdDismissed(this);
    }

    @CallSuper
    @Override
    public void reset() {
        super.reset();
        // Runs after the base reset so that a reused mediator reports false until show succeeds
        // again.
        isAdShowed = false;
    }

    public static class Builder extends GenericAdMediator.Builder<RewardAdMediator, RewardAdMediator.Builder, RewardAdMediatorListener> {

        /**
         * Constructor
         *
         * @param context Context
         */
        public Builder(Context context) {
            super(context);
        }

        @Override
        public RewardAdMediator build() {
            return new RewardAdMediator(this);
        }
    }
}
