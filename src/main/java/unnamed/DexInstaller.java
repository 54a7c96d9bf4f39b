package unnamed;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Loads the APK's secondary dex files on a VM that can't do it itself (Dalvik before 2.1).
 */
public final class DexInstaller {

    /**
     * ART (VM version 2.1 and later) loads every dex file of the APK by itself.
     */
    public static final boolean vmHasMultidexSupport = isVmMultidexCapable(System.getProperty("java.vm.version"));

    static boolean isVmMultidexCapable(String vmVersion) {
        if (vmVersion == null) {
            return false;
        }
        String[] parts = vmVersion.split("[.+-]");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void install(Context context, File sourceApk, File dataDir) throws Exception {
        MultiDex.install(context);
    }
}
