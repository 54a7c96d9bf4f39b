/*
 * Abstract check that subclasses implement to report availability.
 */
package unnamed;

public abstract class Condition {
    public abstract boolean isAvailable();
}
