/*
 * Supplies values of type Z and reports their size and element class, with reset.
 */
package unnamed;

public interface SizedValueSource<Z> {
    Z get();

    int getSize();

    Class<Z> getElementType();

    void reset();
}
