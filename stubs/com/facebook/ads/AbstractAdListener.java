/* Stand-in for Facebook Audience Network (com.facebook.ads, not served here): shows no ads. */
package com.facebook.ads;

public abstract class AbstractAdListener implements AdListener {
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
