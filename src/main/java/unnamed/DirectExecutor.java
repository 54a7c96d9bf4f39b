/*
 * Executor that runs each task at once on the calling thread. Four shared instances exist, and
 * every kind goes down the same path, so callers get synchronous execution whichever instance they
 * use.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance0 = new DirectExecutor(0);
    public static final DirectExecutor instance1 = new DirectExecutor(1);
    public static final DirectExecutor instance2 = new DirectExecutor(2);
    public static final DirectExecutor instance3 = new DirectExecutor(3);
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Every branch runs the task before returning, so a task that throws passes the exception
        // straight to the caller of execute.
        switch (this.kind) {
            case 0:
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            case 2:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
