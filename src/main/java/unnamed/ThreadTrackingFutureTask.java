/*
 * Runs a wrapped Runnable as a Callable that always returns null, and records the running thread
 * while it executes.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ThreadTrackingFutureTask extends AbstractFutureTask implements Callable {
   private static final long serialVersionUID = 1811839108042568751L;

   public ThreadTrackingFutureTask(Runnable runnable) {
      super(runnable);
   }

   public Object call() throws Exception {
      this.runner = Thread.currentThread();

      try {
         this.task.run();
      } finally {
         // Because this is in finally, a run that throws still ends COMPLETED, and the runner
         // reference is then cleared.
         this.lazySet(AbstractFutureTask.COMPLETED);
         this.runner = null;
      }

      return null;
   }
}
