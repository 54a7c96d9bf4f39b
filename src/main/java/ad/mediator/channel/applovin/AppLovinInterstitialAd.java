/*
 * Wraps AppLovin's MaxInterstitialAd. Each load destroys any previous instance, then builds a new
 * one bound to the context cast to an Activity. MAX callbacks are mapped to InterstitialAdListener
 * calls: displayed becomes an impression, hidden becomes a dismissal, and clicked, loaded and
 * failed pass through. The new instance then requests an ad. show displays the ad only when it is
 * ready, and isAdLoaded reports that same readiness. Exceptions thrown while setting up the load
 * are reported as load failures with code UNSPECIFIED.
 */
package ad.mediator.channel.applovin;

import ad.mediator.Network;
import ad.mediator.interstitial.GenericInterstitialAd;
import ad.mediator.interstitial.InterstitialAdListener;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class AppLovinInterstitialAd extends GenericInterstitialAd<AppLovinInterstitialOptions> {

    /**
     * Null until the first load creates it. Each load replaces it with a new instance.
     */
    private MaxInterstitialAd interstitialAd;

    public AppLovinInterstitialAd(Context context, AppLovinInterstitialOptions options, InterstitialAdListener listener) {
        super(context, options, listener);
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.APPLOVIN;
    }

    @Override
    public boolean isAdLoaded() {
        // Readiness is taken from the MAX instance itself, not from a flag kept here.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The MAX instance is then destroyed, but the field keeps its
        // reference.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void load() {
        try {
            // The cast throws when the context is not an Activity. The exception is caught below
            // and reported to the listener as a load failure.
            if (interstitialAd != null) {
                // The old instance is released and the field cleared before the new one is built.
                // If the constructor below throws, the field stays null and isAdLoaded returns
                // false.
                interstitialAd.destroy();
                interstitialAd = null;
            }
            interstitialAd = new MaxInterstitialAd(options.getAdUnitId(), (Activity) getContext());
            interstitialAd.setListener(new MaxAdListener() {

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    if (getListener() != null) {
                        getListener().onAdImpression(AppLovinInterstitialAd.this);
                    }
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    if (getListener() != null) {
                        // A hidden interstitial is reported as a dismissal.
                        getListener().onAdDismissed(AppLovinInterstitialAd.this);
                    }
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    if (getListener() != null) {
                        getListener().onAdClicked(AppLovinInterstitialAd.this);
                    }
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    if (getListener() != null) {
                        getListener().onAdFailedToLoad(AppLovinInterstitialAd.this,
                                getNetwork(), maxError.getMessage(), maxError.getCode());
                    }
                }

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    if (getListener() != null) {
                        getListener().onAdLoaded(AppLovinInterstitialAd.this);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                }
            });
            // The request starts only after the listener is attached, so the load callbacks reach
            // it.
            interstitialAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            if (getListener() != null) {
                // getNetwork gives APPLOVIN here. The exception message becomes the error text.
                getListener().onAdFailedToLoad(AppLovinInterstitialAd.this,
                        getNetwork(), e.getMessage(), MaxErrorCode.UNSPECIFIED);
            }
        }
    }

    @Override
    public void show() {
        try {
            // When no ready ad exists, show does nothing, and the listener receives no callback.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.showAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return ad instance if you have to work with its object
     */
    public MaxInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }
}
