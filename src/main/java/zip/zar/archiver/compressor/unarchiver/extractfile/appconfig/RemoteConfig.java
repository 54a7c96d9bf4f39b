package zip.zar.archiver.compressor.unarchiver.extractfile.appconfig;

/**
 * Settings that a remote config would tune; this build has no remote source, so each one answers
 * its in-app default.
 */
public final class RemoteConfig {
    private static RemoteConfig instance;

    public static void init() {
        instance = new RemoteConfig();
    }

    public static RemoteConfig get() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * Whether the ad placement may load: 1 splash, 3 home native, 4 library native, 5 file browser
     * native, 6 after compress or extract, 7 home interstitial. All are on by default.
     */
    public boolean isEnableAds(int placement) {
        return true;
    }

    /**
     * The ad networks to try, in order, for a placement's priority key ("p_it_home", "p_nt_home",
     * ...): interstitials go through AppLovin, IronSource and FAN, natives through AppLovin and FAN.
     */
    public String getAdPriority(String key) {
        return key.startsWith("p_nt_") ? "applovin,fan" : "applovin,ironsource,fan";
    }

    /** The least time between two interstitials, in seconds. */
    public long getTimeShowAds() {
        return 30;
    }
}
