/* Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk, not served here): shows no ads. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {
    private static InterstitialListener interstitialListener;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** Every load of the stand-in ends in no fill, posted on the main looper. */
    public static void loadInterstitial() {
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdLoadFailed(IronSourceError.noFill());
        });
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    /**
     * Does nothing and calls no listener; the real SDK shows a ready interstitial.
     */
    public static void showInterstitial() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * Always answers no fill to the banner's listener, never onBannerAdLoaded, unlike the real
     * SDK.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.listener != null) banner.listener.onBannerAdLoadFailed(IronSourceError.noFill());
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.listener = null;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
