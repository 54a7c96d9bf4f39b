/*
 * Wraps an AdMob AdView as a mediated banner. The constructor builds the view from the options'
 * size and unit id, and each load() sends a fresh request into that same view. AdMob callbacks are
 * relayed to the mediator's BannerAdListener: an opened ad is reported as a click and a closed ad
 * as a dismissal. The view is handed out through getAdView() for the host to place in its layout.
 */
package ad.mediator.channel.admob;

import ad.mediator.Network;
import ad.mediator.banner.BannerAdListener;
import ad.mediator.banner.GenericBannerAd;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBannerAd extends GenericBannerAd<AdMobBannerOptions> {
    private AdView adView;

    public AdMobBannerAd(Context context, AdMobBannerOptions options, BannerAdListener listener) {
        super(context, options, listener);
        // The view is built once here, so repeated load() calls reuse it and only destroy()
        // releases it.
        adView = new AdView(getContext());
        adView.setAdSize(options.getAdSize());
        adView.setAdUnitId(options.getAdUnitId());
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(AdMobBannerAd.this.listener != null){
                    AdMobBannerAd.this.listener.onAdDismissed(AdMobBannerAd.this);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if(AdMobBannerAd.this.listener != null){
                    AdMobBannerAd.this.listener.onAdFailedToLoad(AdMobBannerAd.this, getNetwork(), adError.getMessage(), adError.getCode());
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Set before notifying, so a listener that reads the flag inside its onAdLoaded
                // callback already sees true.
                isLoaded = true;
                if(AdMobBannerAd.this.listener != null){
                    AdMobBannerAd.this.listener.onAdLoaded(AdMobBannerAd.this);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if(AdMobBannerAd.this.listener != null){
                    AdMobBannerAd.this.listener.onAdClicked(AdMobBannerAd.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        adView.destroy();
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.ADMOB;
    }

    @Override
    public void load() {
        // Cleared first so the flag stays false until this request's onAdLoaded arrives, including
        // when the request ends in failure.
        isLoaded = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
