/*
 * Loads a native ad through com.facebook.ads and acts as its own SDK listener, forwarding events
 * to the mediator's NativeAdListener. The options' media-view flag decides the SDK ad type: a full
 * NativeAd when set, otherwise a NativeBannerAd. getNativeAd() exposes whichever one is held so
 * FANNativeAdMapper can bind it to a view. destroy() releases both.
 */
package ad.mediator.channel.fan;

import ad.mediator.Network;
import ad.mediator.nativead.GenericNativeAd;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

public class FANNativeAd extends GenericNativeAd<FANNativeOptions> implements NativeAdListener
{
    /**
     * load() sets only one of these two fields, and getNativeAd() prefers nativeAd when both are
     * non-null.
     */
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;

    /**
     * Wraps an SDK NativeAd created elsewhere, passing null for both options and listener.
     */
    public FANNativeAd(Context context, NativeAd nativeAd)
    {
        super(context, null, null);

        this.nativeAd = nativeAd;
    }

    public FANNativeAd(Context context, FANNativeOptions options, ad.mediator.nativead.NativeAdListener listener)
    {
        super(context, options, listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(nativeAd != null)
            nativeAd.destroy();

        if(nativeBannerAd != null)
            nativeBannerAd.destroy();
    }

    public NativeAdBase getNativeAd() {
        return nativeAd == null ? nativeBannerAd : nativeAd;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.FAN;
    }

    @Override
    public boolean isAdLoaded() {
        return (nativeAd != null && nativeAd.isAdLoaded()) || (nativeBannerAd != null && nativeBannerAd.isAdLoaded());
    }

    @Override
    public void load() {
        try
        {
            // A true flag selects NativeAd, which the mapper gives a MediaView. A false flag
            // selects NativeBannerAd, which the mapper binds with only an icon.
            if(options.isHasMediaView())
            {
                if(nativeAd != null)
                    nativeAd.destroy();
                nativeAd = new NativeAd(getContext(), options.getAdUnitId());
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this).build());
            }
            else
            {
                if(nativeBannerAd != null)
                    nativeBannerAd.destroy();
                nativeBannerAd = new NativeBannerAd(getContext(), options.getAdUnitId());
                nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(this).build());
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if(getListener() != null)
            getListener().onAdClicked(this);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Any view registration left from an earlier binding is dropped when a new ad arrives, so
        // the mapper registers the fresh ad from a clean state.
        if(nativeAd != null)
            nativeAd.unregisterView();

        if(nativeBannerAd != null)
            nativeBannerAd.unregisterView();

        if(getListener() != null)
            getListener().onAdLoaded(this);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if(getListener() != null)
            getListener().onAdFailedToLoad(this, getNetwork(), adError.getErrorMessage(), adError.getErrorCode());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if(getListener() != null)
            getListener().onAdImpression(this);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
