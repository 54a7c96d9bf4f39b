/*
 * Keeps one process-wide interstitial ad that is loaded through a mediator over several ad
 * networks and shown on demand. load builds a fresh mediator with options for each network, a
 * remote-config switch and a placement priority; its listener clears the loading flag on success
 * or failure. When a shown ad is dismissed, the caller's listener runs, the mediator is destroyed
 * and a new ad is loaded at once, so showing and reloading alternate. Premium users skip both
 * loading and showing.
 */
package unnamed;

import ad.mediator.Network;
import ad.mediator.channel.applovin.AppLovinInterstitialOptions;
import ad.mediator.channel.fan.FANInterstitialOptions;
import ad.mediator.channel.ironsource.IronSourceInterstitialOptions;
import ad.mediator.interstitial.InterstitialAdMediator;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.RemoteConfig;

public final class InterstitialAdManager {

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Created lazily by getInstance without locking; the context passed on the first call is kept
     * for every later call.
     */
    public static InterstitialAdManager instance;

    public InterstitialAdMediator ad;
    public Context context;

    public boolean loading = false;

    public DismissListener dismissListener;

    public InterstitialAdManager(Context context) {
        this.context = context;
    }

    public static InterstitialAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdManager(context);
        }
        return instance;
    }

    public final void load() {
        if (context == null) return;
        if (AdConfig.instance.premium) return;

        // Set before the request and reset by the listener when the ad loads or fails.
        loading = true;

        FirebaseAnalytics.getInstance(context).logEvent("IT_COMPRESS_LOAD", null);

        AppLovinInterstitialOptions options1 = AppLovinInterstitialOptions.create()
                .setAdUnitId("YOUR_APPLOVIN_AD_UNIT_ID")
                .setEnabled(true);

        IronSourceInterstitialOptions options3 = IronSourceInterstitialOptions.create()
                .setAdUnitId("it_compress")
                .setEnabled(true);

        FANInterstitialOptions options5 = FANInterstitialOptions.create()
                .setEnabled(true)
                .setAdUnitId("YOUR_FAN_PLACEMENT_ID");

        // An old mediator is destroyed here only if it was never shown; a shown one is destroyed
        // in its own dismiss callback instead.
        if (ad != null && !ad.isAdShowed()) {
            ad.destroy();
        }
        // The remote-config switch decides whether this mediator serves ads at all, and the
        // placement priority orders the networks.
        ad = new InterstitialAdMediator.Builder(context)
                .setEnabled(RemoteConfig.get().isEnableAds(6))
                .setAppLovinOptions(options1)
                .setFANOptions(options5)
                .setIronSourceOptions(options3)
                .setAdPriority(AdPriorities.forPlacement("p_it_compress"))
                .setListener(new InterstitialListenerAdapter(context) {
                    @Override
                    public void onAdLoaded(InterstitialAdMediator mediator) {
                        loading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialAdMediator mediator, Network.Type type, String error, int code) {
                        loading = false;
                    }

                    @Override
                    public void onAdDismissed(InterstitialAdMediator mediator) {
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }

                        // The dismissed mediator is destroyed and load runs again, so the next
                        // call to showAd can find a ready ad.
                        mediator.destroy();
                        load();
                    }
                })
                .build();
        ad.load();
    }

    public final boolean showAd(DismissListener listener) {
        // Premium users get false and no listener is stored.
        if (AdConfig.instance.premium) return false;

        dismissListener = listener;
        // The method returns false when load has not run yet or the ad is still loading. The
        // caller must then continue on its own, because the listener will not be called.
        if (ad != null && ad.isAdLoaded()) {
            ad.show();
            return true;
        }
        return false;
    }
}
