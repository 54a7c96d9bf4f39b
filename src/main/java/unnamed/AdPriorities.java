package unnamed;

import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.RemoteConfig;

/**
 * The comma-separated ad network order of a placement, by its priority key.
 */
public final class AdPriorities {

    public static String forPlacement(String key) {
        return RemoteConfig.get().getAdPriority(key);
    }
}
