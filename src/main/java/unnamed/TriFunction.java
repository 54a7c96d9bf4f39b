/*
 * Marker interface with four type parameters and no methods.
 */
package unnamed;

public interface TriFunction<P1, P2, P3, R> {}
