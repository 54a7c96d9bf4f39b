package unnamed;

/**
 * Start-up step of the file transfer's networking, run once the client is in DownloadConfig.
 * Requests are queued and run by the client's own dispatcher, so there is nothing more to build.
 */
public final class NetworkSetup {
    public static void init() {
    }
}
