/*
 * Mediates native ads into an optional NativeAdMediatorView. The builder collects the view and
 * template choices, and the constructor applies a template to the view before any load. createAd
 * builds the current network's ad by reflection, with this mediator as its listener, so the ad's
 * load, click and failure callbacks come back here. On load the view is shown, and a
 * network-specific mapper, also built by reflection, fills it. load, reset and destroy pass
 * through to the base class and keep the view's shimmer, visibility and state in step.
 */
package ad.mediator.nativead;

import ad.mediator.AdMediatorLogger;
import ad.mediator.GenericAdMediator;
import ad.mediator.Network;
import ad.mediator.nativead.template.GenericNativeTemplate;
import ad.mediator.nativead.template.NativeTemplate;
import ad.mediator.options.GenericNativeOptions;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class NativeAdMediator extends GenericAdMediator<GenericNativeAd, NativeAdMediatorListener> implements NativeAdListener<GenericNativeAd> {

    private final String TAG = "NativeAdMediator";
    private NativeAdMediatorView nativeAdView;
    private boolean isAdClicked;
    private GenericNativeTemplate customStyle;

    private NativeAdMediator(Builder builder) {
        super(builder);
        this.nativeAdView = builder.nativeAdView;
        NativeAdViewOptions options = builder.nativeAdViewOptions;
        NativeTemplate templateStyle = builder.nativeTemplate;
        this.customStyle = builder.customNativeTemplate;
        isAdClicked = false;
        if (nativeAdView != null) {
            // A custom template takes precedence; a template is built from the chosen
            // NativeTemplate only when no custom one was given.
            if (customStyle == null) {
                customStyle = GenericNativeTemplate.init(getContext(), templateStyle);
            }
            nativeAdView.setTemplateStyle(customStyle, options);
        }
    }

    @Override
    public GenericNativeAd createAd() {
        GenericNativeAd genericAd = null;
        try {
            // The network's ad class must declare a constructor taking Context, its options class
            // and NativeAdListener. If it does not, the exception is logged and null is returned.
            Constructor constructor = network.getNativeClass().getDeclaredConstructor(Context.class, network.getNativeOptionsClass(), NativeAdListener.class);
            // When no options are registered for this network type, no ad is created.
            if (!options.containsKey(networkType)) {
                return null;
            }
            GenericNativeOptions options = (GenericNativeOptions) this.options.get(networkType);
            if (options == null) {
                return null;
            }
            // The template's media view choice is written into the stored options object before
            // the ad is built.
            if (customStyle != null) {
                options.setHasMediaView(customStyle.getMediaViewOptions().hasMediaView);
            }

            Object[] objects = new Object[]{getContext(), options, this};
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            genericAd = (GenericNativeAd) constructor.newInstance(objects);
        } catch (Exception e) {
            AdMediatorLogger.getInstance(getContext()).log(e);
        }
        return genericAd;
    }

    /**
     * Wraps an ad that already exists and registers this mediator as its listener. No view or
     * template is set here, so the null-checked view steps are skipped.
     */
    public NativeAdMediator(Context context, GenericNativeAd ad, Network.Type networkType) {
        super(context);
        this.ad = ad;
        this.ad.setListener(this);
        this.networkType = networkType;
    }

    @Override
    public String getType() {
        return "nt";
    }

    @Override
    public void onAdLoaded(GenericNativeAd ad) {
        super.onAdLoaded(ad);
        if (nativeAdView != null) {
            nativeAdView.setVisibility(View.VISIBLE);
        }
        mapView(ad, nativeAdView);
    }

    @Override
    public void onAdClicked(GenericNativeAd ad) {
        super.onAdClicked(ad);
        isAdClicked = true;
        if (nativeAdView != null) {
            nativeAdView.onAdClicked();
        }
    }

    public void mapView(GenericNativeAd ad, NativeAdMediatorView adMediatorView) {
        try {
            if (adMediatorView != null) {
                adMediatorView.stopShimmer();
            }

            Class clazz = network.getNativeMapperClass();
            Class[] argTypes = new Class[]{Context.class, NativeAdMediatorView.class, boolean.class};
            Constructor constructor = clazz.getDeclaredConstructor(argTypes);
            // The confirm dialog is off when no mediator options are set.
            boolean isConfirmDialog = adMediatorOptions == null ? false : adMediatorOptions.isShowNativeConfirmDialog();
            Object[] objects = new Object[]{getContext(), adMediatorView, isConfirmDialog};
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            NativeAdMapper adMapper = (NativeAdMapper) constructor.newInstance(objects);
            clazz = network.getNativeMapperClass();
            // setNativeAd is looked up by its erased parameter type GenericNativeAd, which matches
            // the mapper's generic bound.
            Method method = clazz.getMethod("setNativeAd", GenericNativeAd.class);
            method.invoke(adMapper, ad);
            // map() comes last, so the mapper already holds both its views and the ad.
            adMapper.map();
        } catch (Exception e) {
            AdMediatorLogger.getInstance(getContext()).log(e);
        }
    }

    @Override
    public void onAdFailedToLoad(GenericNativeAd ad, Network.Type network, String error, int errorCode) {
        // Only these three codes hide the view; any other code leaves its visibility unchanged.
        // The base class is notified in every case.
        switch (errorCode) {
            case 100001:
            case 100002:
            case 100003:
                if (nativeAdView != null) {
                    nativeAdView.setVisibility(View.GONE);
                }
        }
        super.onAdFailedToLoad(ad, network, error, errorCode);
    }

    public boolean isAdClicked() {
        return isAdClicked;
    }

    @Override
    public void load() {
        // Shows the view with a shimmer placeholder before loading; mapView stops the shimmer once
        // an ad arrives.
        if (nativeAdView != null) {
            nativeAdView.setVisibility(View.VISIBLE);
            nativeAdView.startShimmer();
        }
        super.load();
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the click flag lets a reused mediator report clicks afresh.
        isAdClicked = false;
        if (nativeAdView != null) {
            nativeAdView.reset();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }

    /**
     * Collects the view, the built-in template, the view options and the custom template. All of
     * them are optional, and build() passes the builder to the private constructor.
     */
    public static class Builder extends GenericAdMediator.Builder<NativeAdMediator, Builder, NativeAdMediatorListener> {

        private NativeAdMediatorView nativeAdView;
        private NativeTemplate nativeTemplate;
        private NativeAdViewOptions nativeAdViewOptions;
        private GenericNativeTemplate customNativeTemplate;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAdView(NativeAdMediatorView val) {
            nativeAdView = val;
            return this;
        }

        public Builder setCustomNativeTemplate(GenericNativeTemplate val) {
            customNativeTemplate = val;
            return this;
        }

        public Builder setNativeTemplate(NativeTemplate val) {
            nativeTemplate = val;
            return this;
        }

        public Builder setNativeTemplateOptions(NativeAdViewOptions val) {
            nativeAdViewOptions = val;
            return this;
        }

        @Override
        public NativeAdMediator build() {
            return new NativeAdMediator(this);
        }
    }
}
