/*
 * A single-method mapping from one P1 argument to an R result.
 */
package unnamed;

public interface ValueMapper<P1, R> {
    R invoke(P1 p1);
}
