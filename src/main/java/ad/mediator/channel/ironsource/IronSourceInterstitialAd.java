/*
 * Interstitial ad for IronSource that keeps no SDK state of its own: load, show and readiness all
 * go through the shared helper, so every instance reports the same readiness.
 */
package ad.mediator.channel.ironsource;

import ad.mediator.Network;
import ad.mediator.interstitial.GenericInterstitialAd;
import ad.mediator.interstitial.InterstitialAdListener;

import android.app.Activity;
import android.content.Context;

public class IronSourceInterstitialAd extends GenericInterstitialAd<IronSourceInterstitialOptions> {

    /**
     * @deprecated use the constructor taking an {@link Activity} instead
     */
    @Deprecated
    public IronSourceInterstitialAd(Context context, IronSourceInterstitialOptions options, InterstitialAdListener listener) {
        // This is the constructor the mediator's reflection finds, since it looks one up by
        // Context rather than Activity.
        super(context, options, listener);
    }

    public IronSourceInterstitialAd(Activity activity, IronSourceInterstitialOptions options, InterstitialAdListener listener) {
        super(activity, options, listener);
    }

    @Override
    public void load() {
        // Any exception is printed and swallowed, and the listener hears no failure.
        try {
            IronSourceHelper.getInstance().load(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            IronSourceHelper.getInstance().show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public Network.Type getNetwork() {
        return Network.Type.IRONSOURCE;
    }

    @Override
    public boolean isAdLoaded() {
        return IronSourceHelper.getInstance().isAdLoaded();
    }
}
