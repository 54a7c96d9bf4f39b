/*
 * Declares a type parameterized by six inputs and a result, with no methods.
 */
package unnamed;

public interface FunctionSix<P1, P2, P3, P4, P5, P6, R> {
}
