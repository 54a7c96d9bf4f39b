package unnamed;

import okhttp3.OkHttpClient;

/**
 * The HTTP client that the file transfer's requests go through; App sets it at start-up.
 */
public final class DownloadConfig {
    public static OkHttpClient client;
}
