/*
 * Abstract task whose postTask hands a delay and an executor to the shared TaskScheduler, while
 * subclasses supply the thread.
 */
package unnamed;

public abstract class BackgroundTask extends AbstractTask {

   public final void postTask(long delay, EventLoopBase.PriorityExecutor executor) {
      TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
      taskScheduler.schedule(delay, executor);
   }

   public abstract Thread getThread();
}
