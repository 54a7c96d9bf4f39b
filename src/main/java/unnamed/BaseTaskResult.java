package unnamed;

/**
 * Base of DefaultTaskResult.
 */
public class BaseTaskResult {
}
