/*
 * Stores one PushMessage through a single insert call that returns a long.
 */
package unnamed;

public interface MessageDao {
    long insertMessage(PushMessage pushMessage);
}
