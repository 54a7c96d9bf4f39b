/*
 * Inserts a FileSubscription as a library row holding its id, type and path, replacing any row it
 * conflicts with.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileEntityInsertionAdapter extends EntityInsertionAdapter<FileSubscription> {
  public FileEntityInsertionAdapter(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL, so a new object whose id is still 0 is not written under
    // key 0. A nonzero id that conflicts with a stored row replaces that row.
    return "INSERT OR REPLACE INTO `library` (`_id`,`_type`,`_path`) VALUES (nullif(?, 0),?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FileSubscription value) {
    stmt.bindLong(1, value.id);
    stmt.bindLong(2, value.subcribeType);
    if (value.path == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.path);
    }
  }
}
