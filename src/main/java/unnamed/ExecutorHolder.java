/*
 * Shares one cached thread pool, and each holder starts with that pool as its executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public ExecutorService executor = EXECUTOR;
}
