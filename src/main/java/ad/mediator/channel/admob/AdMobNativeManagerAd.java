/*
 * Loads a batch of AdMob native ads in one request and collects each as an AdMobNativeAd in the
 * inherited nativeAdList. The batch size comes from the options, and one AdRequest built in the
 * constructor is reused by every load(). Click, impression and failure events are relayed per ad,
 * while onAdLoaded is sent only once the loader reports that it has stopped loading.
 */
package ad.mediator.channel.admob;

import ad.mediator.Network;
import ad.mediator.nativeadmanager.GenericNativeManagerAd;
import ad.mediator.nativeadmanager.NativeManagerAdListener;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AdMobNativeManagerAd extends GenericNativeManagerAd<AdMobNativeManagerOptions, AdMobNativeAd> {
    private AdRequest adRequest;
    private AdLoader adLoader;
    private boolean isLoaded;

    public AdMobNativeManagerAd(Context context, AdMobNativeManagerOptions options, NativeManagerAdListener adListener) {
        super(context, options, adListener);
        adNum = options.getAdNum();
        isLoaded = false;
        adRequest = new AdRequest.Builder().build();
    }

    public void destroy(){
        super.destroy();
        adRequest = null;
        adLoader = null;
    }

    @Override
    public Network.Type getNetwork(){
        return ad.mediator.Network.Type.ADMOB;
    }

    @Override
    public boolean isAdLoaded(){
        return isLoaded;
    }

    @Override
    public void load() {
        // A load still in progress is left alone, so calling load() twice does not start a second
        // batch.
        if(adLoader != null && adLoader.isLoading()) {
            return;
        }
        isLoaded = false;

        try {
            adLoader = new AdLoader.Builder(getContext(), options.getAdUnitId())
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            if(getListener() != null){
                                getListener().onAdClicked(AdMobNativeManagerAd.this);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            if(getListener() != null){
                                getListener().onAdFailedToLoad(AdMobNativeManagerAd.this, getNetwork(), loadAdError.getMessage(), loadAdError.getCode());
                            }
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            if(getListener() != null){
                                getListener().onAdImpression(AdMobNativeManagerAd.this);
                            }
                        }
                    })
                    .forNativeAd(nativeAd -> {
                        isLoaded = true;
                        // Each ad is wrapped with the context-and-ad constructor, so the wrappers
                        // carry no listener of their own.
                        AdMobNativeAd nativeAdLocal = new AdMobNativeAd(getContext(), nativeAd);
                        nativeAdList.add(nativeAdLocal);
                        // isLoading() stays true while more ads of the batch are pending; with
                        // adNum 3, the first two ads are only added to the list and the third
                        // triggers onAdLoaded.
                        if(!adLoader.isLoading() && getListener() != null){
                            // Inside this lambda, this is the manager itself, so the listener
                            // receives the manager rather than a single ad.
                            getListener().onAdLoaded(this);
                        }
                    })
                    .build();
            adLoader.loadAds(adRequest, adNum);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
