package unnamed;

/**
 * An item that BundleConverter turns into a Bundle.
 */
public class ConvertibleItem {
}
