/*
 * Loads a single AdMob native ad and keeps the result for a mapper to render. The options
 * constructor builds one AdRequest that every load() reuses. When the options say there is no
 * media view, it adds Facebook mediation extras to that request by reflection. The other
 * constructor only wraps an ad that is already loaded, as the native manager does for each ad of a
 * batch. Each successful load swaps in the new NativeAd and destroys the previous one, and the
 * listener receives click, impression, failure and load events.
 */
package ad.mediator.channel.admob;

import ad.mediator.Network;
import ad.mediator.nativead.GenericNativeAd;
import ad.mediator.nativead.NativeAdListener;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.reflect.Method;

public class AdMobNativeAd extends GenericNativeAd<AdMobNativeOptions> {
    private NativeAd nativeAd;
    private AdRequest adRequest;
    private boolean isLoaded;

    /**
     * Options and listener are null here, so no listener is notified for this wrapper and the held
     * ad is released only through destroy().
     */
    public AdMobNativeAd(Context context, NativeAd nativeAd) {
        super(context, null, null);
        this.nativeAd = nativeAd;
    }

    public AdMobNativeAd(Context context, AdMobNativeOptions options, NativeAdListener listener) {
        super(context, options, listener);
        isLoaded = false;
        AdRequest.Builder builder = new AdRequest.Builder();
        // Without a media view, the request asks the Facebook adapter for its native-banner
        // format; the adapter classes are looked up by name, so this code needs no compile-time
        // dependency on that adapter.
        if(!options.isHasMediaView()) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class FacebookExtras = classLoader.loadClass("com.google.ads.mediation.facebook.FacebookExtras");
                Class FacebookAdapter = classLoader.loadClass("com.google.ads.mediation.facebook.FacebookAdapter");
                Method setNativeBanner = FacebookExtras.getDeclaredMethod("setNativeBanner", boolean.class);
                Object facebookExtras = FacebookExtras.newInstance();
                Object nativeBannerExtras = setNativeBanner.invoke(facebookExtras, true);
                Method build = FacebookExtras.getDeclaredMethod("build");
                Bundle bundle = (Bundle) build.invoke(nativeBannerExtras);
                builder.addNetworkExtrasBundle(FacebookAdapter, bundle);
            } catch (Exception ignored){

            }
        }
        adRequest = builder.build();
    }

    @Override
    public void destroy() {
        super.destroy();
        adRequest = null;
        if(nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public Object getNativeAd() {
        return nativeAd;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.ADMOB;
    }

    @Override
    public boolean isAdLoaded() {
        return isLoaded;
    }

    @Override
    public void load() {
        // Reset so isAdLoaded() reports false while this request is in flight, and stays false if
        // the request fails.
        isLoaded = false;
        try {
            AdLoader adLoader = new AdLoader.Builder(getContext(), options.getAdUnitId())
                    .withAdListener(new AdListener(){

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if(getListener() != null){
                                getListener().onAdClicked(AdMobNativeAd.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            if(getListener() != null){
                                getListener().onAdFailedToLoad(AdMobNativeAd.this, getNetwork(), loadAdError.getMessage(), loadAdError.getCode());
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            if(getListener() != null){
                                getListener().onAdImpression(AdMobNativeAd.this);
                            }
                        }
                    })
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener(){
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            isLoaded = true;
                            // A reload that brings a different ad destroys the old one before
                            // replacing it, so only the latest NativeAd is held; the same instance
                            // is never destroyed here.
                            if(AdMobNativeAd.this.nativeAd != null && AdMobNativeAd.this.nativeAd != nativeAd) {
                                AdMobNativeAd.this.nativeAd.destroy();
                            }
                            AdMobNativeAd.this.nativeAd = nativeAd;
                            if(getListener() != null){
                                getListener().onAdLoaded(AdMobNativeAd.this);
                            }
                        }
                    })
                    .build();
            adLoader.loadAd(adRequest);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
