/*
 * Holds the shared SQL that moves library rows from one exact path to another. Its first argument
 * is the new path and its second is the old path matched in WHERE.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateEntityPathStatement extends SharedSQLiteStatement {
  public UpdateEntityPathStatement(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE library SET _path=? WHERE _path=?";
    return query;
  }
}
