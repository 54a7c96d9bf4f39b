/*
 * Concrete LockFreeQueue of QueueItem elements that adds no members of its own.
 */
package unnamed;

public final class ItemContentHolder extends LockFreeQueue<QueueItem> {
}
