/*
 * Builds and hosts a banner ad for the network the base mediator has selected. createAd
 * reflectively constructs that network's banner class, passing the context, the options registered
 * for the network, and this mediator as the listener. load runs the base load and then puts the ad
 * into the attached view, if there is one. reset clears the base state, the click flag and the
 * view. Acting as the banner's listener, the mediator records clicks and forwards dismissals to
 * its own listener.
 */
package ad.mediator.banner;

import ad.mediator.AdMediatorLogger;
import ad.mediator.GenericAdMediator;
import ad.mediator.options.GenericOptions;

import android.content.Context;

import java.lang.reflect.Constructor;

public class BannerAdMediator extends GenericAdMediator<GenericBannerAd, BannerAdMediatorListener> implements BannerAdListener<GenericBannerAd> {

    private final String TAG = "BannerAdMediator";

    private BannerAdMediatorView bannerAdView;
    /**
     * Set by onAdClicked and cleared only by reset, so it stays true across later loads until
     * reset is called.
     */
    private boolean isAdClicked = false;

    public static class Builder extends GenericAdMediator.Builder<BannerAdMediator, Builder, BannerAdMediatorListener> {

        private BannerAdMediatorView bannerAdView;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAdView(BannerAdMediatorView bannerAdView) {
            this.bannerAdView = bannerAdView;
            return this;
        }

        @Override
        public BannerAdMediator build() {
            return new BannerAdMediator(this);
        }
    }

    @Override
    public void load() {
        super.load();
        // The view is optional. Without one, the ad is never added to any layout.
        if (bannerAdView != null) {
            bannerAdView.loadAd(ad);
        }
    }

    @Override
    public void reset() {
        super.reset();
        isAdClicked = false;
        if (bannerAdView != null) {
            bannerAdView.reset();
        }
    }

    private BannerAdMediator(Builder builder) {
        super(builder);

        bannerAdView = builder.bannerAdView;
    }

    @Override
    public GenericBannerAd createAd() {
        GenericBannerAd ad = null;
        try {
            // The banner class must declare a constructor taking exactly (Context, option class,
            // BannerAdListener). If it does not, the NoSuchMethodException is caught below and
            // null is returned. The lookup runs before the options checks, so this failure comes
            // first.
            Constructor constructor = network.getBannerClass()
                    .getDeclaredConstructor(Context.class, network.getBannerOptionClass(), BannerAdListener.class);
            // A network with no options entry, or with a null entry, gets no ad, and createAd
            // returns null.
            if (!options.containsKey(networkType))
                return null;
            GenericOptions options = this.options.get(networkType);
            if (options == null)
                return null;
            Object[] args = new Object[]{
                    getContext(),
                    options,
                    this
            };
            // Makes a non-public constructor callable through reflection.
            if (!constructor.isAccessible())
                constructor.setAccessible(true);
            ad = (GenericBannerAd) constructor.newInstance(args);
        } catch (Exception e) {
            // Any reflection or constructor failure is logged, and the method returns null.
            AdMediatorLogger.getInstance(getContext()).log(e);
        }
        return ad;
    }

    @Override
    public void onAdClicked(GenericBannerAd ad) {
        super.onAdClicked(ad);
        isAdClicked = true;
    }

    @Override
    public void onAdDismissed(GenericBannerAd ad) {
        log("dismiss");
        if (listener != null) {
            listener.onAdDismissed(this);
        }
    }

    @Override
    public String getType() {
        return "bn";
    }

    /**
     * this method check if user click on ad or not
     *
     * @return if user click return true
     */
    public boolean isAdClicked() {
        return isAdClicked;
    }

}
