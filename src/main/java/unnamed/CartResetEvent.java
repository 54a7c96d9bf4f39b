package unnamed;

/**
 * Posted when the cart's selection is replaced by an empty one.
 */
public final class CartResetEvent {
}
