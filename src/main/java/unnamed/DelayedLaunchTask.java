package unnamed;

import android.view.View;

import ad.mediator.interstitial.InterstitialAdMediator;

import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;

/**
 * Timed step of the splash screen. Type 0 shows the start button on the first open, when the
 * policy must be accepted; any other type leaves the splash on later opens, through the
 * interstitial when one is loaded, as the start button does.
 */
public final class DelayedLaunchTask implements Runnable {

    public final SplashActivity activity;
    public final int type;

    public DelayedLaunchTask(SplashActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                if (this.activity.appPrefs.isFirstOpen()) {
                    this.activity.binding.startButton.setVisibility(View.VISIBLE);
                }
                return;
            default:
                InterstitialAdMediator mediator = this.activity.interstitialAdMediator;
                if (mediator != null && mediator.isAdLoaded() && !AdState.instance.adShowing) {
                    mediator.show();
                } else {
                    this.activity.startMainActivity();
                }
                return;
        }
    }
}
