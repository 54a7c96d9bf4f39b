/*
 * Holds a single string name, set once when the object is constructed.
 */
package unnamed;

public final class NamedValue {
    public final String name;

    public NamedValue(String name) {
        this.name = name;
    }
}
