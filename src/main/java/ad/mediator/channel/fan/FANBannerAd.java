/*
 * Wraps a com.facebook.ads AdView as a mediator banner. The view is made once in the constructor
 * from the options' ad unit id and size, and load() requests an ad on it. The SDK callbacks become
 * calls on the BannerAdListener, passing this wrapper rather than the SDK Ad.
 */
package ad.mediator.channel.fan;

import ad.mediator.Network;
import ad.mediator.banner.BannerAdListener;
import ad.mediator.banner.GenericBannerAd;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class FANBannerAd extends GenericBannerAd<FANBannerOptions>
{
    private AdView adView;

    public FANBannerAd(Context context, FANBannerOptions options, BannerAdListener listener)
    {
        super(context, options, listener);

        // The AdView exists from construction on, so getAdView() can hand it to a layout before
        // any ad has loaded, and each load() reuses this same view.
        adView = new AdView(getContext(), options.getAdUnitId(), options.getAdSize());
    }

    @Override
    public void destroy() {
        if(adView != null)
        {
            adView.destroy();
        }
        super.destroy();
    }

    @Override
    public AdView getAdView() {
        return adView;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.FAN;
    }

    @Override
    public void load() {

        // Cleared before each request so that a reload reads as not loaded until onAdLoaded sets
        // it again.
        isLoaded = false;
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                if(listener != null)
                    listener.onAdClicked(FANBannerAd.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isLoaded = true;
                if(listener != null)
                    listener.onAdLoaded(FANBannerAd.this);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if(listener != null)
                    listener.onAdFailedToLoad(FANBannerAd.this, getNetwork(), adError.getErrorMessage(), adError.getErrorCode());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if(listener != null)
                    listener.onAdImpression(FANBannerAd.this);
            }
        }).build());
    }
}
