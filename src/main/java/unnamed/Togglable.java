/*
 * Reports two flags: whether something is enabled and whether it is ready.
 */
package unnamed;

public interface Togglable {
    boolean isEnabled();

    boolean isReady();
}
