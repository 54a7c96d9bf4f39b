/*
 * Records once whether the device runs API level 27 or newer.
 */
package unnamed;

import android.os.Build;

public interface SdkCapabilities {
    public static final boolean isSdk27OrNewer = Build.VERSION.SDK_INT >= 27;
}
