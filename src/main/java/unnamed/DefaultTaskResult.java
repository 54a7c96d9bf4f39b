/*
 * Concrete subtype of BaseTaskResult that declares no members of its own.
 */
package unnamed;

public final class DefaultTaskResult extends BaseTaskResult {
}
