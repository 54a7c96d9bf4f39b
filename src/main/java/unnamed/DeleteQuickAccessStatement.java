/*
 * Holds the shared SQL that deletes library rows at the given path only when their `_type` is 17,
 * leaving rows of other types at that path in place.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQuickAccessStatement extends SharedSQLiteStatement {
  public DeleteQuickAccessStatement(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE  FROM library WHERE _path =? AND _type = 17";
    return query;
  }
}
