/*
 * Unchecked wrapper that carries a cause under a fixed message naming non-Glide code.
 */
package unnamed;

public final class UnexpectedWrapperException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedWrapperException(final Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
