package unnamed;

public final class DeleteQuickAccessStatement extends SharedSqlStatement {
  public DeleteQuickAccessStatement(DatabaseBuilder db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // Removes only rows of _type 17 at that exact path.
    final String query = "DELETE  FROM library WHERE _path =? AND _type = 17";
    return query;
  }
}
