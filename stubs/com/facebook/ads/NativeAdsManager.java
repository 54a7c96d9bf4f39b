/* Stand-in for Facebook Audience Network (com.facebook.ads, not served here): shows no ads. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {
    public interface Listener {
        void onAdError(AdError error);

        void onAdsLoaded();
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Always posts onAdError with no fill here, so the count stays 0 and nextNativeAd null.
     */
    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdError(new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public int getUniqueNativeAdCount() {
        return 0;
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
