package unnamed;

/**
 * Base of DefaultConstants.
 */
public class BaseConstants {
}
