/*
 * Adapts a com.facebook.ads InterstitialAd to the mediator's interstitial API. Each load() throws
 * away any previous SDK ad and builds a new one from the options' ad unit id. Its listener relays
 * click, load, error, dismiss and impression events to the InterstitialAdListener, with this
 * wrapper as the source. show() acts only once the SDK reports the ad loaded, and destroy()
 * releases whatever SDK ad the last load() created.
 */
package ad.mediator.channel.fan;

import ad.mediator.Network;
import ad.mediator.interstitial.GenericInterstitialAd;
import ad.mediator.interstitial.InterstitialAdListener;

import android.content.Context;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

public class FANInterstitialAd extends GenericInterstitialAd<FANInterstitialOptions>
{
    /**
     * Null until the first load(). It is replaced on every load, so it holds the SDK ad from the
     * latest request.
     */
    private InterstitialAd interstitialAd;

    public FANInterstitialAd(Context context, FANInterstitialOptions options, InterstitialAdListener listener)
    {
        super(context, options, listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(interstitialAd != null)
            interstitialAd.destroy();

    }

    public InterstitialAd getInterstitialAd()
    {
        return interstitialAd;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.FAN;
    }

    @Override
    public boolean isAdLoaded() {
        // Returns false before any load() and while the latest request has not yet finished
        // loading.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void load() {
        try
        {
            // The previous SDK ad is destroyed before the field is overwritten, so the old
            // instance is released before the reference to it is lost.
            if(interstitialAd != null)
                interstitialAd.destroy();
            interstitialAd = new InterstitialAd(getContext(), getOptions().getAdUnitId());
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(
                    new AbstractAdListener()
                    {
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Each callback first runs the AbstractAdListener default and then
                            // forwards only if a listener is set, so with a null listener the
                            // event is simply dropped.
                            super.onAdClicked(ad);
                            if(getListener() != null)
                                getListener().onAdClicked(FANInterstitialAd.this);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                            if(getListener() != null)
                                getListener().onAdLoaded(FANInterstitialAd.this);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            super.onError(ad, adError);
                            if(getListener() != null)
                                getListener().onAdFailedToLoad(FANInterstitialAd.this, getNetwork(), adError.getErrorMessage(), adError.getErrorCode());
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            if(getListener() != null)
                                getListener().onAdDismissed(FANInterstitialAd.this);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            super.onLoggingImpression(ad);
                            if(getListener() != null)
                                getListener().onAdImpression(FANInterstitialAd.this);
                        }
                    }).build());
        }catch (Exception e)
        {
            // Exceptions while creating or requesting the ad are printed, not thrown, so the
            // caller gets no error callback for them.
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // Calling show() before the ad has loaded, or after a load that did not succeed, does
            // nothing.
            if (interstitialAd != null && interstitialAd.isAdLoaded())
                interstitialAd.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
