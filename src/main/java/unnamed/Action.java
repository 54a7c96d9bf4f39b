/*
 * Single no-argument callback with no result, invoked through run().
 */
package unnamed;

public interface Action {
    void run();
}
