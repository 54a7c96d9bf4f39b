package unnamed;

/**
 * Data access for the space and workspace tables; no query is declared for them yet.
 */
public interface WorkspaceDao {
}
