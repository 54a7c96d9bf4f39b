package unnamed;

/**
 * The client that InstanceHolder keeps.
 */
public class ApiClient {
}
