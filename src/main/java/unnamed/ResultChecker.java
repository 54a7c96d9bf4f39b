/*
 * Lets a caller poll two status flags, ready and done. The type parameter is not used by either
 * method.
 */
package unnamed;

public interface ResultChecker<R> {
	public boolean isReady();
	public boolean isDone();
}
