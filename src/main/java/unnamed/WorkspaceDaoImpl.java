/*
 * An empty WorkspaceDao implementation; the constructor ignores the Room database it receives.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class WorkspaceDaoImpl implements WorkspaceDao {
  public WorkspaceDaoImpl(RoomDatabase __db) {
  }
}
