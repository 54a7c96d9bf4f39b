/*
 * Supplies a main-thread Handler and single-thread executors whose threads carry the given name
 * and end when idle.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {

  public static Handler mainHandler() {
    // From API 28 the handler is asynchronous, so its messages are not held back by sync barriers;
    // older versions get a plain Handler.
    return Build.VERSION.SDK_INT >= 28
      ? AsyncHandlerFactory.create(Looper.getMainLooper())
      : new Handler(Looper.getMainLooper());
  }

  public static ThreadPoolExecutor newSerialExecutor(String name) {
    NamedThreadFactory factory = new NamedThreadFactory(name);

    // At most one thread and an unbounded queue, so tasks run one at a time in order; with
    // allowCoreThreadTimeOut the thread ends after 15 idle seconds.
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), factory);
    executor.allowCoreThreadTimeOut(true);

    return executor;
  }

  public static final class AsyncHandlerFactory {
    public static Handler create(Looper looper) {
      return Handler.createAsync(looper);
    }
  }
}
