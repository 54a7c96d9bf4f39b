/*
 * A single no-argument callback, onUpdate, for implementers to react to an update.
 */
package unnamed;

public interface Refreshable {
    public abstract void onUpdate();
}
