/*
 * Wraps one IronSource banner layout as a mediator banner ad. The constructor creates the layout
 * at the size in the options and attaches a listener that turns each SDK banner event into the
 * matching call on the mediator's listener. load only asks the SDK to fetch, and results arrive
 * later through that listener.
 */
package ad.mediator.channel.ironsource;

import ad.mediator.Network;
import ad.mediator.banner.BannerAdListener;
import ad.mediator.banner.GenericBannerAd;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerAd extends GenericBannerAd<IronSourceBannerOptions> {
    private IronSourceBannerLayout banner;

    public IronSourceBannerAd(Context context, IronSourceBannerOptions options, BannerAdListener listener) {
        super(context, options, listener);
        // The context is cast to Activity, so building this ad from any other kind of context
        // throws ClassCastException.
        banner = com.ironsource.mediationsdk.IronSource.createBanner((Activity) getContext(), this.options.getBannerSize());
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // The flag is set before the listener runs, so a listener that checks the ad sees
                // it as loaded.
                isLoaded = true;
                if (IronSourceBannerAd.this.listener != null)
                    IronSourceBannerAd.this.listener.onAdLoaded(IronSourceBannerAd.this);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                if (IronSourceBannerAd.this.listener != null)
                    IronSourceBannerAd.this.listener.onAdFailedToLoad(IronSourceBannerAd.this, getNetwork(),
                            ironSourceError.getErrorMessage(), ironSourceError.getErrorCode());
            }

            @Override
            public void onBannerAdClicked() {
                if (IronSourceBannerAd.this.listener != null)
                    IronSourceBannerAd.this.listener.onAdClicked(IronSourceBannerAd.this);
            }

            @Override
            public void onBannerAdScreenPresented() {
                // The SDK's screen-presented event is reported as the impression.
                if (IronSourceBannerAd.this.listener != null)
                    IronSourceBannerAd.this.listener.onAdImpression(IronSourceBannerAd.this);
            }

            @Override
            public void onBannerAdScreenDismissed() {
                if (IronSourceBannerAd.this.listener != null)
                    IronSourceBannerAd.this.listener.onAdDismissed(IronSourceBannerAd.this);
            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // The SDK destroys the layout only after the base class has run its own cleanup.
        com.ironsource.mediationsdk.IronSource.destroyBanner(banner);
    }

    @Override
    public void load() {
        // Cleared first so the ad reads as not loaded until the SDK's loaded callback sets it
        // again; a failed load leaves it false.
        isLoaded = false;
        com.ironsource.mediationsdk.IronSource.loadBanner(banner);
    }

    @Override
    public IronSourceBannerLayout getAdView() {
        return banner;
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.IRONSOURCE;
    }
}
