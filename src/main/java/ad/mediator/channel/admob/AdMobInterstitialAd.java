/*
 * Loads and shows an AdMob full-screen interstitial for the mediator. load() asks the SDK
 * asynchronously. On success the returned InterstitialAd is stored in a field, given a content
 * callback, and the listener is told it loaded. On failure the field is cleared and the error's
 * message and code are forwarded. The field doubles as the loaded state: it is non-null only
 * between a successful load and the moment the ad is shown or destroy() runs, so each loaded ad is
 * shown once and load() must run again before the next show().
 */
package ad.mediator.channel.admob;

import ad.mediator.Network;
import ad.mediator.interstitial.GenericInterstitialAd;
import ad.mediator.interstitial.InterstitialAdListener;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialAd extends GenericInterstitialAd<AdMobInterstitialOptions> {
    private InterstitialAd interstitialAd;

    public AdMobInterstitialAd(Activity activity, AdMobInterstitialOptions options, InterstitialAdListener listener){
        super(activity, options, listener);
    }

    /**
     * Use AdMobInterstitialAd(Activity, AdMobInterstitialOptions, InterstitialAdListener) instead
     */
    @Deprecated
    public AdMobInterstitialAd(Context context, AdMobInterstitialOptions options, InterstitialAdListener listener) {
        // With this constructor show() only works when the context passed in is an Activity; any
        // other context makes show() print a ClassCastException instead of displaying anything.
        super(context, options, listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The callback is detached before the reference is dropped, so dismiss or show events from
        // the SDK stop reaching this object's listener.
        if(interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
        }
        interstitialAd = null;
    }

    public InterstitialAd getInterstitialAd(){
        return interstitialAd;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.ADMOB;
    }

    @Override
    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    @Override
    public void load() {
        try{
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(
                    getContext(),
                    options.getAdUnitId(),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            interstitialAd = null;
                            if(getListener() != null){
                                getListener().onAdFailedToLoad(AdMobInterstitialAd.this, getNetwork(), loadAdError.getMessage(), loadAdError.getCode());
                            }
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    if(getListener() != null){
                                        getListener().onAdDismissed(AdMobInterstitialAd.this);
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    // Cleared as soon as the ad appears, so isAdLoaded() turns
                                    // false and a second show() does nothing until another load()
                                    // succeeds.
                                    interstitialAd = null;
                                    if(getListener() != null){
                                        getListener().onAdImpression(AdMobInterstitialAd.this);
                                    }
                                }
                            });
                            // The content callback is attached before the listener hears of the
                            // load, so a show() started from onAdLoaded already reports the
                            // impression and the dismissal.
                            if(getListener() != null){
                                getListener().onAdLoaded(AdMobInterstitialAd.this);
                            }
                        }
                    });
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            if(interstitialAd != null){
                if(getContext() instanceof Activity) {
                    interstitialAd.show((Activity) getContext());
                } else {
                    // Thrown inside the try, so it is caught below and only printed; show()
                    // returns normally to its caller.
                    throw new ClassCastException("AdMobInterstitialAd must be initialized with Activity");
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }
}
