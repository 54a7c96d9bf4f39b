/*
 * Binds a loaded native ad to the views of a NativeAdMediatorView. The constructor caches the
 * view's parts and wires the call-to-action for either direct use or a confirm step. A subclass
 * then receives the ad through setNativeAd and fills the views in map(), which runs after the ad
 * is set.
 */
package ad.mediator.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public abstract class NativeAdMapper<T extends GenericNativeAd> {

    public NativeAdMediatorView nativeAdView;
    public Context context;

    public ViewGroup layoutAd;
    public TextView adTitle;
    public TextView adBody;
    public ViewGroup layoutAdIcon;
    public ViewGroup adMediaView;
    public Button adCallToAction;
    public ViewGroup layoutAdChoice;
    public T nativeAd;

    public NativeAdMapper(Context context, NativeAdMediatorView nativeAdView, boolean isShowConfirmDialog) {
        this.context = context;
        this.nativeAdView = nativeAdView;
        this.layoutAd = nativeAdView.getLayoutAd();
        this.adTitle = nativeAdView.getAdTitle();
        this.adBody = nativeAdView.getAdBody();
        this.layoutAdIcon = nativeAdView.getAdIcon();
        this.adMediaView = nativeAdView.getAdMediaView();
        this.layoutAdChoice = nativeAdView.getLayoutAdChoice();

        // With confirmation, the confirm button becomes the real call-to-action and the ordinary
        // button only reveals the confirm layout. Without it, the ordinary button's listener is
        // cleared and the confirm layout is hidden.
        if (isShowConfirmDialog) {
            adCallToAction = nativeAdView.getAdCallToActionConfirm();
            nativeAdView.getAdCallToAction().setOnClickListener((v) -> showConfirmLayout(nativeAdView, v));
        } else {
            adCallToAction = nativeAdView.getAdCallToAction();
            nativeAdView.getAdCallToAction().setOnClickListener(null);
            nativeAdView.getLayoutConfirm().setVisibility(View.GONE);
        }
    }

    public void setNativeAd(T nativeAd) {
        this.nativeAd = nativeAd;
    }

    public static void showConfirmLayout(NativeAdMediatorView view, View v) {
        view.getLayoutConfirm().setVisibility(View.VISIBLE);
    }

    public abstract void map();
}
