/*
 * Renders the AdMob native ad held in the mapper's nativeAd into a NativeAdMediatorView. It clears
 * the target view and wraps the layout in an AdMob NativeAdView. It always fills the title and
 * call to action, and fills the body, icon and media only when their slots exist, passing each
 * asset through the mediator view and registering the matching view with the NativeAdView. The ad
 * is bound last, and any exception is logged rather than thrown.
 */
package ad.mediator.channel.admob;

import ad.mediator.AdMediatorLogger;
import ad.mediator.nativead.NativeAdMapper;
import ad.mediator.nativead.NativeAdMediatorView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobNativeAdMapper extends NativeAdMapper {

    public AdMobNativeAdMapper(Context context, NativeAdMediatorView nativeAdView, boolean isBanner){
        super(context, nativeAdView, isBanner);
    }

    @Override
    public void map() {
        try {
            if(nativeAdView == null){return;}
            // The reset happens before the ad check, so a null ad still leaves the view empty.
            nativeAdView.reset();
            if(nativeAd == null){return;}
            // Assumes the wrapper holds a Google Mobile Ads NativeAd; any other type throws
            // ClassCastException, which the catch below logs.
            NativeAd ad = (NativeAd) nativeAd.getNativeAd();

            NativeAdView adView = new NativeAdView(context);

            adView.addView(layoutAd);
            nativeAdView.addView(adView);

            nativeAdView.setAdTitle(ad.getHeadline());
            adView.setHeadlineView(adTitle);

            if(adBody != null){
                nativeAdView.setAdBody(ad.getBody());
                adView.setBodyView(adBody);
            }

            nativeAdView.setAdCallToAction(ad.getCallToAction());
            adView.setCallToActionView(adCallToAction);

            // The icon is built only when the layout has an icon slot and the ad supplies an icon,
            // since getIcon() can return null.
            if(layoutAdIcon != null && ad.getIcon() != null){
                ImageView imageView = new ImageView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageDrawable(ad.getIcon().getDrawable());
                nativeAdView.setAdIcon(imageView);
                adView.setIconView(imageView);
            }

            if(adMediaView != null){
                MediaView mediaView = new MediaView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mediaView.setLayoutParams(layoutParams);
                mediaView.setMediaContent(ad.getMediaContent());
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                adView.setMediaView(mediaView);
                nativeAdView.setAdMediaView(mediaView);
            }

            // Bound after every asset view is registered, so the SDK tracks clicks and impressions
            // on those views.
            adView.setNativeAd(ad);
        } catch (Exception e){
            AdMediatorLogger.getInstance(context).log(e);
        }
    }
}
