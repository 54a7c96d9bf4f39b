/*
 * Holds the shared SQL that deletes every library row whose path equals its single argument,
 * whatever the row's type.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteEntityPathStatement extends SharedSQLiteStatement {
  public DeleteEntityPathStatement(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM library WHERE _path =?";
    return query;
  }
}
