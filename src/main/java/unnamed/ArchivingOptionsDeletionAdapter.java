package unnamed;

public final class ArchivingOptionsDeletionAdapter extends DeletionAdapter<ArchivingOptions> {
  public ArchivingOptionsDeletionAdapter(DatabaseBuilder db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // Matches by _name alone; a null profileName binds NULL, which equals no row.
    return "DELETE FROM `archive_options` WHERE `_name` = ?";
  }

  @Override
  public void bind(TimedResource stmt, ArchivingOptions value) {
    if (value.profileName == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.profileName);
    }
  }
}
