package unnamed;

public final class FileEntityDeletionAdapter extends DeletionAdapter<FileSubscription> {
  public FileEntityDeletionAdapter(DatabaseBuilder db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // Matches by _id alone; path and type are ignored.
    return "DELETE FROM `library` WHERE `_id` = ?";
  }

  @Override
  public void bind(TimedResource stmt, FileSubscription value) {
    stmt.bindLong(1, value.id);
  }
}
