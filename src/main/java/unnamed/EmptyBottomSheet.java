/*
 * Subclasses ServiceConnectEvent without adding or overriding any members.
 */
package unnamed;

public final class EmptyBottomSheet extends ServiceConnectEvent {
}
