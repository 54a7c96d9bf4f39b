package unnamed;

public final class DeleteProfileByNameStatement extends SharedSqlStatement {
  public DeleteProfileByNameStatement(DatabaseBuilder db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // Exact match on _name; a NULL binding removes nothing.
    final String query = "DELETE FROM archive_options WHERE _name =?";
    return query;
  }
}
