package unnamed;

/**
 * A task for PriorityExecutor's queue.
 */
public interface PriorityRunnable extends Runnable {
}
