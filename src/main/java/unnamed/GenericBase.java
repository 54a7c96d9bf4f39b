/*
 * Declares an empty abstract base class with one type parameter, I.
 */
package unnamed;

public abstract class GenericBase<I> {
}
