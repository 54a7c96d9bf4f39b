/*
 * A RelativeLayout that holds one banner at a time. loadAd replaces its children with the ad's
 * view, and reset removes them. The constructors chain to the three-argument super, so the view
 * can be inflated from a layout.
 */
package ad.mediator.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BannerAdMediatorView extends RelativeLayout {
    public BannerAdMediatorView(Context context) {
        this(context, null);
    }

    public void loadAd(GenericBannerAd ad) {
        try {
            removeAllViews();
            // A null ad, or an ad view that already has a parent, throws here. The exception is
            // printed and the layout stays empty.
            addView(ad.getAdView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BannerAdMediatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdMediatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reset() {
        removeAllViews();
    }


}
