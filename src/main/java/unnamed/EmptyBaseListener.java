package unnamed;

/**
 * Adds nothing to CommonUtils; it exists to be extended.
 */
public class EmptyBaseListener extends CommonUtils {
}
