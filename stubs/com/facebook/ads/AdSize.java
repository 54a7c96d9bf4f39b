/* Stand-in for Facebook Audience Network (com.facebook.ads, not served here): shows no ads. */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
