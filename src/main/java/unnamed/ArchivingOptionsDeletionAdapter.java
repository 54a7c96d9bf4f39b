/*
 * Deletes the archive_options row that matches an ArchivingOptions object, using only its profile
 * name as the key.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ArchivingOptionsDeletionAdapter extends EntityDeletionOrUpdateAdapter<ArchivingOptions> {
  public ArchivingOptionsDeletionAdapter(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `archive_options` WHERE `_name` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ArchivingOptions value) {
    // A null name binds SQL NULL, and `_name` = NULL is never true, so such a call deletes
    // nothing.
    if (value.profileName == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.profileName);
    }
  }
}
