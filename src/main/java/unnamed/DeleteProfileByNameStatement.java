/*
 * Holds the shared SQL that removes the archive_options row, if any, whose `_name` equals its
 * single bound argument.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteProfileByNameStatement extends SharedSQLiteStatement {
  public DeleteProfileByNameStatement(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM archive_options WHERE _name =?";
    return query;
  }
}
