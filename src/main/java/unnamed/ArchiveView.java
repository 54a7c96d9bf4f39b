package unnamed;

/**
 * The archive list screen as its loader (FileQueryHolder) knows it.
 */
public interface ArchiveView {
}
