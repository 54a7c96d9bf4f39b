/*
 * Holds one interface constant, VALUE, initialized by calling defaultValue, which returns 0.
 */
package unnamed;

public interface Constants {
    int VALUE = defaultValue();

    static int defaultValue() {
        return 0;
    }
}
