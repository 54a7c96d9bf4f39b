/*
 * Mediates interstitials for one placement. For the current networkType it builds that network's
 * ad by reflection and passes itself as the ad's listener, so ad events pass through here on their
 * way to the mediator's listener. Showing may first open InterstitialAlertActivity, after which
 * the mediator waits for a local broadcast named after the placement before showing the ad.
 * isAdShowed records a successful show until reset.
 */
package ad.mediator.interstitial;

import ad.mediator.AdMediatorLogger;
import ad.mediator.GenericAdMediator;
import ad.mediator.constant.Constant;
import ad.mediator.options.GenericOptions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.lang.reflect.Constructor;

import unnamed.LocalBroadcastHelper;
import unnamed.StringBuilderFactory;

public class InterstitialAdMediator extends GenericAdMediator<GenericInterstitialAd, InterstitialAdMediatorListener>
        implements InterstitialAdListener<GenericInterstitialAd> {
    private final String TAG = "InterstitialAdMediator";

    private InterstitialAdMediator(Builder builder) {
        super(builder);
    }

    @Override
    public GenericInterstitialAd createAd() {
        GenericInterstitialAd genericInterstitialAd = null;
        try {
            // The lookup needs a constructor taking exactly (Context, options class,
            // InterstitialAdListener); an ad class without one throws here and createAd returns
            // null.
            Constructor constructor = network.getInterstitialClass()
                    .getDeclaredConstructor(Context.class, network.getInterstitialOptionsClass(), InterstitialAdListener.class);
            //get options
            if (!options.containsKey(networkType)) return null;
            GenericOptions options = this.options.get(networkType);
            if (options == null) return null;
            //create new instance
            Object[] args = new Object[]{getContext(), options, this};
            // Lets a non-public constructor be called.
            if (!constructor.isAccessible()) constructor.setAccessible(true);
            genericInterstitialAd = (GenericInterstitialAd) constructor.newInstance(args);
        } catch (Exception e) {
            // Any failure is logged, and null is returned rather than thrown.
            AdMediatorLogger.getInstance(getContext()).log(e);
        }
        return genericInterstitialAd;
    }

    @Override
    public String getType() {
        return Constant.INTERSTITIAL;
    }

    @Override
    public void onAdDismissed(GenericInterstitialAd ad) {
        log("dismiss");
        if (listener != null)
            listener.onAdDismissed(this);
    }

    public void show() {
        // Does nothing unless an ad exists and reports itself loaded.
        if (ad != null && ad.isAdLoaded()) {
            // The ad shows at once when the user chose not to be asked again, when there are no
            // mediator options, or when those options turn the alert off.
            if (prefUtil.isDontShowAlertAgain() || adMediatorOptions == null || !adMediatorOptions.isShowInterAlertDialog())
                showAd();
            else {
                // Example: placement "home" listens for the action "show_home", which the alert
                // sends on confirm.
                LocalBroadcastHelper.getInstance(getContext()).register(mMessageReceiver,
                        new IntentFilter(StringBuilderFactory.create("show_").append(getAdPlacementName()).toString()));
                Intent myIntent = new Intent(getContext(), InterstitialAlertActivity.class);
                myIntent.putExtra("ad_placement_name", getAdPlacementName());
                getContext().startActivity(myIntent);
            }
        }
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A sticky broadcast delivered on registration is ignored, so only a fresh confirm
            // shows the ad.
            if (isInitialStickyBroadcast())
                return;
            showAd();
        }
    };

    private boolean isAdShowed = false;

    private void showAd() {
        try {
            // Unregistering first means each registration shows the ad at most once; any exception
            // from unregistering is ignored.
            LocalBroadcastHelper.getInstance(getContext()).unregister(mMessageReceiver);
        } catch (Exception ignored) {
        }
        try {
            ad.show();
            // Set only when show returned without throwing.
            isAdShowed = true;
        } catch (Exception e) {
            Log.e(TAG, "show: ", e);
        }
    }

    @Override
    public void destroy() {
        try {
            LocalBroadcastHelper.getInstance(getContext()).unregister(mMessageReceiver);
        } catch (Exception ignored) {
        }
        super.destroy();
    }

    @Override
    public void reset() {
        super.reset();
        isAdShowed = false;
    }

    public boolean isAdShowed() {
        return isAdShowed;
    }

    //Builder
    public static class Builder extends GenericAdMediator.Builder<InterstitialAdMediator, Builder, InterstitialAdMediatorListener> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public InterstitialAdMediator build() {
            return new InterstitialAdMediator(this);
        }
    }
}
