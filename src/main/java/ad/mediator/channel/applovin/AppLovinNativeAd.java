/*
 * Wraps AppLovin's native loader. load tears down any previous loader and ad, then creates a new
 * loader for the ad unit id. It sets an empty revenue listener and a native listener, then starts
 * the request. On success, the listener keeps the MaxAd and notifies NativeAdListener. Click and
 * failure events are forwarded as well. isAdLoaded is true while a MaxAd is held.
 * AppLovinNativeAdMapper reads getNativeAd and getNativeAdLoader to render the ad through the same
 * loader.
 */
package ad.mediator.channel.applovin;

import ad.mediator.Network;
import ad.mediator.nativead.GenericNativeAd;
import ad.mediator.nativead.NativeAdListener;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class AppLovinNativeAd extends GenericNativeAd<AppLovinNativeOptions> {

    private MaxNativeAdLoader nativeAdLoader;

    /**
     * Null until a load succeeds. Cleared at the start of each load and by destroy.
     */
    private MaxAd nativeAd;

    public AppLovinNativeAd(Context context, AppLovinNativeOptions options, NativeAdListener listener) {
        super(context, options, listener);
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.APPLOVIN;
    }

    @Override
    public boolean isAdLoaded() {
        return nativeAd != null;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAdLoader != null) {
            // The held ad is released through its loader before the loader itself is destroyed.
            if (nativeAd != null)
                nativeAdLoader.destroy(nativeAd);
            nativeAdLoader.destroy();
        }
        nativeAd = null;
    }

    @Override
    public void load() {
        try {
            if (nativeAdLoader != null) {
                nativeAdLoader.destroy(nativeAd);
                nativeAdLoader.destroy();
                // Clearing the ad makes isAdLoaded false while the new request is pending.
                nativeAd = null;
            }
            nativeAdLoader = new MaxNativeAdLoader(options.getAdUnitId(), getContext());
            nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd maxAd) {

                }
            });
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                    super.onNativeAdLoaded(maxNativeAdView, maxAd);
                    // Any ad still held is released through the loader before it is replaced.
                    nativeAdLoader.destroy(nativeAd);
                    // The ad is stored before the listener runs, so isAdLoaded is true and the
                    // mapper can render during onAdLoaded.
                    nativeAd = maxAd;
                    if (getListener() != null) {
                        getListener().onAdLoaded(AppLovinNativeAd.this);
                    }
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    super.onNativeAdClicked(ad);
                    if (getListener() != null) {
                        getListener().onAdClicked(AppLovinNativeAd.this);
                    }
                }

                @Override
                public void onNativeAdLoadFailed(String s, MaxError maxError) {
                    super.onNativeAdLoadFailed(s, maxError);
                    if (getListener() != null) {
                        getListener().onAdFailedToLoad(AppLovinNativeAd.this,
                                getNetwork(), maxError.getMessage(), maxError.getCode());
                    }
                }
            });
            nativeAdLoader.loadAd();
        } catch (Exception e) {
            // Setup exceptions are only printed here. The listener gets no failure callback for
            // them.
            e.printStackTrace();
        }
    }

    /**
     * Read by AppLovinNativeAdMapper.map to get the ad data to render.
     */
    public MaxAd getNativeAd() {
        return nativeAd;
    }

    /**
     * The mapper renders through this loader, the one that loaded the ad.
     */
    public MaxNativeAdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }

}
