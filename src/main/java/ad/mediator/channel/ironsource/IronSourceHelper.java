/*
 * Shares the SDK's single interstitial among every IronSourceInterstitialAd. One SDK listener is
 * registered when the singleton is built; load events fan out to the ads waiting in adList, while
 * show, click and close events go to whichever ad last asked to show. An ad calls load to join the
 * waiting map and start an SDK load, then show to claim the interstitial and display it if the SDK
 * reports one ready.
 */
package ad.mediator.channel.ironsource;

import ad.mediator.interstitial.InterstitialAdListener;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IronSourceHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before
     * construction has finished.
     */
    private static volatile IronSourceHelper instance;

    /**
     * Keyed by ad unit id, so a second ad with the same id replaces the first and only the newer
     * one hears load results.
     */
    private Map<String, IronSourceInterstitialAd> adList = new HashMap<>();
    /**
     * The last ad passed to show; it stays set after closing, so later show, click and close
     * events go to it until another ad calls show.
     */
    private IronSourceInterstitialAd showingAd;

    public IronSourceHelper() {
        com.ironsource.mediationsdk.IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // A ready event tells every waiting ad but, unlike a failure, leaves them in the
                // map, so a later ready tells them again.
                for (IronSourceInterstitialAd ironSourceInterstitialAd : adList.values()) {
                    if (ironSourceInterstitialAd != null && ironSourceInterstitialAd.getListener() != null)
                        ((InterstitialAdListener) ironSourceInterstitialAd.getListener()).onAdLoaded(ironSourceInterstitialAd);
                }
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Each load hears one failure: the ads waiting now leave the list before they are
                // told, so an ad whose mediator has moved on is not sent back round the networks.
                List<IronSourceInterstitialAd> waiting = new ArrayList<>(adList.values());
                adList.clear();
                for (IronSourceInterstitialAd ironSourceInterstitialAd : waiting) {
                    if (ironSourceInterstitialAd != null && ironSourceInterstitialAd.getListener() != null)
                        ((InterstitialAdListener) ironSourceInterstitialAd.getListener()).onAdFailedToLoad(
                                ironSourceInterstitialAd, ironSourceInterstitialAd.getNetwork(),
                                error.getErrorMessage(), error.getErrorCode());
                }
            }

            @Override
            public void onInterstitialAdOpened() {
                //not used
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                if (showingAd != null && showingAd.getListener() != null)
                    ((InterstitialAdListener) showingAd.getListener()).onAdImpression(showingAd);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                //not used
            }

            @Override
            public void onInterstitialAdClicked() {
                if (showingAd != null && showingAd.getListener() != null)
                    ((InterstitialAdListener) showingAd.getListener()).onAdClicked(showingAd);
            }

            @Override
            public void onInterstitialAdClosed() {
                if (showingAd != null && showingAd.getListener() != null)
                    ((InterstitialAdListener) showingAd.getListener()).onAdDismissed(showingAd);

                //also start a new round
                load();
            }
        });
    }

    public static IronSourceHelper getInstance() {
        if (instance == null)
            synchronized (IronSourceHelper.class) {
                if (instance == null)
                    instance = new IronSourceHelper();
            }

        return instance;
    }

    public void load(IronSourceInterstitialAd ironSourceInterstitialAd) {
        // Example: with ads for ids "a" and "b" both waiting, a single SDK load reports to both.
        adList.put(ironSourceInterstitialAd.getOptions().getAdUnitId(), ironSourceInterstitialAd);
        load();
    }

    public void show(IronSourceInterstitialAd ironSourceInterstitialAd) {
        showingAd = ironSourceInterstitialAd;
        // When nothing is ready the call does nothing and no listener is told.
        if (isAdLoaded()) {
            com.ironsource.mediationsdk.IronSource.showInterstitial();
        }
    }

    private void load() {
        // Skipped when an interstitial is already ready, so repeated requests don't start another
        // SDK load.
        if (!isAdLoaded()) {
            com.ironsource.mediationsdk.IronSource.loadInterstitial();
        }
    }

    public boolean isAdLoaded() {
        return com.ironsource.mediationsdk.IronSource.isInterstitialReady();
    }
}
