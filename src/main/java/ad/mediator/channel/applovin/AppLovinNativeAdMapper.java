/*
 * Renders a loaded AppLovin native ad into a NativeAdMediatorView. map resets the view and stops
 * if there is no ad. Otherwise it creates an icon ImageView and builds a MaxNativeAdViewBinder
 * from the base mapper's layout and view ids. It then renders the stored MaxAd through the loader
 * that produced it and adds the rendered view. Any exception is logged, leaving the view as it was
 * after the reset.
 */
package ad.mediator.channel.applovin;

import ad.mediator.AdMediatorLogger;
import ad.mediator.R;
import ad.mediator.nativead.NativeAdMapper;
import ad.mediator.nativead.NativeAdMediatorView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;


public class AppLovinNativeAdMapper extends NativeAdMapper<AppLovinNativeAd> {

    public AppLovinNativeAdMapper(Context context, NativeAdMediatorView adMediatorView, boolean resetViewWhenMap) {
        super(context, adMediatorView, resetViewWhenMap);
    }

    @Override
    public void map() {
        try {
            if (nativeAdView == null)
                return;
            // The view is reset even when there is no ad, so a mapper without an ad leaves it
            // empty.
            nativeAdView.reset();
            if (nativeAd == null)
                return;

            ImageView adIcon = new ImageView(context);
            adIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            nativeAdView.setAdIcon(adIcon);
            // The binder locates views by id, so the icon needs an id before the binder is built.
            adIcon.setId(R.id.native_ad_ad_icon);
            MaxNativeAdViewBinder.Builder builder = new MaxNativeAdViewBinder.Builder(layoutAd)
                    .setTitleTextViewId(adTitle.getId())
                    .setBodyTextViewId(adBody.getId())
                    .setIconImageViewId(adIcon.getId())
                    .setCallToActionButtonId(adCallToAction.getId());
            // The media view is optional. Without it, the binder is given no media container.
            if (adMediaView != null) {
                builder.setMediaContentViewGroupId(adMediaView.getId());
            }
            MaxNativeAdViewBinder binder = builder.build();
            MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, context);
            final MaxAd nativeAdData = nativeAd.getNativeAd();
            // The ad is rendered with the loader stored on the ad, the same one that loaded it.
            nativeAd.getNativeAdLoader().render(maxNativeAdView, nativeAdData);
            nativeAdView.addView(maxNativeAdView);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(context).log(e);
        }
    }

}
