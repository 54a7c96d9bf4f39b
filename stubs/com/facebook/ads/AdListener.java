/* Stand-in for Facebook Audience Network (com.facebook.ads, not served here): shows no ads. */
package com.facebook.ads;

public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);
}
