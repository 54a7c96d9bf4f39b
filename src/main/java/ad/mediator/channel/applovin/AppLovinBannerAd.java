/*
 * Wraps an AppLovin MaxAdView as a banner. The constructor creates the view at full width and 50dp
 * high and translates MAX callbacks into BannerAdListener calls: loaded, failed to load, displayed
 * as an impression, and clicked. load clears isLoaded and asks the view for an ad. destroy
 * releases the view before the base cleanup. Its constructor signature matches what
 * BannerAdMediator.createAd looks up reflectively.
 */
package ad.mediator.channel.applovin;

import ad.mediator.Network;
import ad.mediator.banner.BannerAdListener;
import ad.mediator.banner.GenericBannerAd;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class AppLovinBannerAd extends GenericBannerAd<AppLovinBannerOptions> {

    private MaxAdView adView;

    public AppLovinBannerAd(Context context, AppLovinBannerOptions options, BannerAdListener listener) {
        super(context, options, listener);

        // Get the size of the device picture density and set the banner height to 50dp
        float adSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());
        // this.options is available only because the super constructor has already stored it. The
        // ad unit id comes from those options.
        adView = new MaxAdView(this.options.getAdUnitId(), getContext());
        // The height is the rounded-down pixel value. At density 2.0, 50dp becomes 100px. At 2.625
        // it becomes 131.25, which is cast to 131.
        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) adSize));
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {

            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The flag is set before the listener is notified, so isAdLoaded is already true
                // inside onAdLoaded.
                AppLovinBannerAd.this.isLoaded = true;
                if (AppLovinBannerAd.this.listener != null) {
                    AppLovinBannerAd.this.listener.onAdLoaded(AppLovinBannerAd.this);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if (AppLovinBannerAd.this.listener != null) {
                    // isLoaded stays false here because load cleared it before the request.
                    AppLovinBannerAd.this.listener.onAdFailedToLoad(AppLovinBannerAd.this,
                            getNetwork(), maxError.getMessage(), maxError.getCode());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (AppLovinBannerAd.this.listener != null) {
                    // The MAX display event is what counts as an impression.
                    AppLovinBannerAd.this.listener.onAdImpression(AppLovinBannerAd.this);
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (AppLovinBannerAd.this.listener != null) {
                    AppLovinBannerAd.this.listener.onAdClicked(AppLovinBannerAd.this);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }
        });
    }

    @Override
    public void destroy() {
        // Remove Ad View Objects
        if (adView != null) {
            // The MAX view is destroyed before the base cleanup runs.
            adView.destroy();
        }
        super.destroy();
    }

    @Override
    public void load() {
        // Clearing the flag first means a reload reports not loaded until the next success.
        isLoaded = false;
        adView.loadAd();
    }

    @Override
    public MaxAdView getAdView() {
        return adView;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.APPLOVIN;
    }
}
