package unnamed;

/**
 * Adds nothing to CommonUtils3; it exists to be extended.
 */
public class EmptyBaseListener extends CommonUtils3 {
}
