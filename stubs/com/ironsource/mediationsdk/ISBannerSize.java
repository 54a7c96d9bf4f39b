/* Stand-in for the IronSource mediation SDK (com.ironsource.mediationsdk, not served here): shows no ads. */
package com.ironsource.mediationsdk;

public final class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {
    }
}
