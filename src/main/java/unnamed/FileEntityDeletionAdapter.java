/*
 * Deletes a library row for a FileSubscription, matched on its numeric id alone; the type and path
 * of the passed object are ignored.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileEntityDeletionAdapter extends EntityDeletionOrUpdateAdapter<FileSubscription> {
  public FileEntityDeletionAdapter(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `library` WHERE `_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FileSubscription value) {
    // A zero or absent id matches no row, so the delete quietly affects nothing.
    stmt.bindLong(1, value.id);
  }
}
