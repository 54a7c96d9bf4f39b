/*
 * Starts in-app purchase logging when a global switch is on. It picks BillingEventLogger only if
 * the manifest declares Play Billing version 2 or later and the IapLoggingLib2 feature is enabled;
 * otherwise it falls back to IapInitializer. Each method first checks CrashShield and hands thrown
 * errors to it instead of rethrowing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingLibraryChecker {
    public static final AtomicBoolean enabled;
    public static final BillingLibraryChecker INSTANCE;
    
    public static final void initialize() {
        if (CrashShield.isTracked(BillingLibraryChecker.class)) {
            return;
        }
        try {
            // Nothing runs until other code sets this flag to true, because the static block
            // creates it as false.
            if (enabled.get()) {
                if (BillingLibraryChecker.INSTANCE.isBillingV2Available()) {
                    FeatureGate featureGate = FeatureGate.INSTANCE;
                    if (FeatureGate.isEnabled(FeatureGate.Feature.IapLoggingLib2)) {
                        BillingEventLogger.logEvent(AppContext.getContext());
                        return;
                    }
                }
                IapInitializer.start();
            }
        }
        catch (final Throwable t) {
            CrashShield.reportCrash(t, BillingLibraryChecker.class);
        }
    }
    
    public final boolean isBillingV2Available() {
        if (CrashShield.isTracked(this)) {
            return false;
        }
        try {
            final Context context = AppContext.getContext();
            // Flag 128 asks the package manager to include the metaData bundle that the next lines
            // read.
            final ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo != null) {
                // For example, 5.0.1 yields 5 and returns true, while 1.2 yields 1 and returns
                // false. A missing bundle or a non-numeric version throws an Exception, and the
                // empty catch turns it into false.
                final String version = applicationInfo.metaData.getString("com.google.android.play.billingclient.version");
                if (version == null) {
                    return false;
                }
                // the major version is the part before the first dot
                return Integer.parseInt((String) StringSearch.split(version, new String[] { "." }, 3, 2).get(0)) >= 2;
            }
        }
        catch (final Exception ex) {
        }
        catch (final Throwable t2) {
            CrashShield.reportCrash(t2, this);
        }
        return false;
    }
    
    static {
        INSTANCE = new BillingLibraryChecker();
        enabled = new AtomicBoolean(false);
    }
}
