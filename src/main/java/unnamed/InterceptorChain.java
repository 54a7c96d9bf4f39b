/*
 * Runs ArchiveLoader interceptors in list order. Each one passes control on by calling proceed
 * with itself, which invokes intercept on the next entry. An atomic flag records cancellation for
 * interceptors to poll.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InterceptorChain implements ArchiveLoader.Callback {
  public AtomicBoolean cancelled = new AtomicBoolean(false);
  public List<ArchiveLoader> interceptors;
  public RequestFactory factory;
  public RequestItem currentRequest;

  public InterceptorChain(List<ArchiveLoader> interceptors, RequestFactory factory) {
    this.interceptors = interceptors;
    this.factory = factory;
  }

  /**
   * False for the last interceptor and for one not in the list; indexOf finds the first equal
   * entry.
   */
  public boolean hasNext(ArchiveLoader interceptor) {
    int i = interceptors.indexOf(interceptor);
    return i < interceptors.size() - 1 && i >= 0;
  }

  public void proceed(ArchiveLoader interceptor) {
    int i = interceptors.indexOf(interceptor);
    // An unknown interceptor or the last one ends the chain.
    if (i < 0) {
      return;
    }
    int next = i + 1;
    if (next < interceptors.size()) {
      interceptors.get(next).intercept(this);
    }
  }

  public boolean isCancelled() {
    return cancelled.get();
  }

  public void cancel() {
    cancelled.getAndSet(true);
  }
}
