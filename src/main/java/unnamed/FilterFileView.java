package unnamed;

/**
 * The filter screen as its loader (MediaListLoader) knows it.
 */
public interface FilterFileView {
}
