/*
 * Binds a loaded FANNativeAd to a NativeAdMediatorView. map() clears the view, wraps the prepared
 * layoutAd in a NativeAdLayout and sets an icon MediaView. It then copies the advertiser name,
 * body and call-to-action text from the SDK ad and registers the layout for interaction. A
 * NativeAd also gets a MediaView for its main content, while a NativeBannerAd is registered with
 * only the icon. Exceptions go to AdMediatorLogger instead of reaching the caller.
 */
package ad.mediator.channel.fan;

import ad.mediator.AdMediatorLogger;
import ad.mediator.nativead.NativeAdMapper;
import ad.mediator.nativead.NativeAdMediatorView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

public class FANNativeAdMapper extends NativeAdMapper<FANNativeAd>
{

    public FANNativeAdMapper(Context context, NativeAdMediatorView nativeAdView, boolean addToCarouselView) {
        super(context, nativeAdView, addToCarouselView);
    }

    @Override
    public void map() {
        try
        {
            if(nativeAdView == null)
                return;

            // The view is reset before the ad is checked for null, so mapping with no ad still
            // clears any old content.
            nativeAdView.reset();

            if(nativeAd == null)
                return;

            // This NativeAdLayout wraps layoutAd and is later handed to AdOptionsView, so the
            // registered layout sits inside it.
            NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
            nativeAdLayout.addView(layoutAd);
            nativeAdView.addView(nativeAdLayout);

            MediaView adIconView = new MediaView(context);
            adIconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            nativeAdView.setAdIcon(adIconView);

            ArrayList<View> clickableViews = new ArrayList<>();

            // Only the call-to-action view goes into the clickable list given to the SDK.
            clickableViews.add(adCallToAction);

            NativeAdBase ad = nativeAd.getNativeAd();
            if(ad instanceof NativeAd)
            {
                NativeAd nativeAd = (NativeAd) ad;
                nativeAd.unregisterView();
                nativeAdView.setAdTitle(nativeAd.getAdvertiserName());
                nativeAdView.setAdBody(nativeAd.getAdBodyText());
                nativeAdView.setAdCallToAction(nativeAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout
                // does not shift.
                adCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                nativeAdView.setAdChoice(adOptionsView);
                MediaView mediaView = new MediaView(context);
                nativeAdView.setAdMediaView(mediaView);
                nativeAd.registerViewForInteraction(layoutAd, mediaView, adIconView, clickableViews);
            }
            else if (ad instanceof NativeBannerAd)
            {
                NativeBannerAd nativeAd = (NativeBannerAd) ad;
                nativeAd.unregisterView();
                nativeAdView.setAdTitle(nativeAd.getAdvertiserName());
                nativeAdView.setAdBody(nativeAd.getAdBodyText());
                nativeAdView.setAdCallToAction(nativeAd.getAdCallToAction());
                adCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                nativeAdView.setAdChoice(adOptionsView);
                // NativeBannerAd is registered without a content MediaView, so the icon view is
                // its only media.
                nativeAd.registerViewForInteraction(layoutAd, adIconView, clickableViews);
            }
        }catch (Exception e)
        {
            AdMediatorLogger.getInstance(context).log(e);
        }
    }
}
