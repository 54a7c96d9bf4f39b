package unnamed;

import ad.mediator.interstitial.InterstitialAdMediator;

import android.content.Context;

import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;

/**
 * The splash interstitial's listener: once the ad is closed, the app goes on to the main screen.
 * A failed load changes nothing; the splash's own timer or start button goes on without the ad.
 */
public final class AdMediatorListener extends InterstitialListenerAdapter {
    public final SplashActivity activity;

    public AdMediatorListener(Context context, SplashActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAdDismissed(InterstitialAdMediator mediator) {
        AdState.instance.adShowing = false;
        activity.startMainActivity();
    }
}
