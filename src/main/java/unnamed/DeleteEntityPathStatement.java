package unnamed;

public final class DeleteEntityPathStatement extends SharedSqlStatement {
  public DeleteEntityPathStatement(DatabaseBuilder db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // Exact match on _path; removes every row with that path regardless of type.
    final String query = "DELETE FROM library WHERE _path =?";
    return query;
  }
}
