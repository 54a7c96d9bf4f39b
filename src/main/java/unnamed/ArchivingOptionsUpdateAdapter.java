/*
 * Overwrites every column of the archive_options row whose name equals the object's profile name.
 * Indexes 1 to 17 fill the SET list in the same order as the insert adapter. Index 18 fills the
 * WHERE clause. Room's update path acquires the statement, binds it, executes it and returns the
 * number of rows changed.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ArchivingOptionsUpdateAdapter extends EntityDeletionOrUpdateAdapter<ArchivingOptions> {
  public ArchivingOptionsUpdateAdapter(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // OR ABORT makes a constraint violation undo this statement's changes and throw, instead of
    // replacing or skipping rows.
    return "UPDATE OR ABORT `archive_options` SET `_name` = ?,`_format` = ?,`_arcMask` = ?,`_blake2` = ?,`_method` = ?,`_selFiles` = ?,`_dictSize` = ?,`_genName` = ?,`_rar4` = ?,`_recVolNum` = ?,`_recSize` = ?,`_sepArc` = ?,`_showTime` = ?,`_solid` = ?,`_testArc` = ?,`_volPause` = ?,`_volSize` = ? WHERE `_name` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ArchivingOptions value) {
    if (value.profileName == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.profileName);
    }
    stmt.bindLong(2, value.arcFormat);
    if (value.arcNameMask == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.arcNameMask);
    }
    final int _tmp;
    _tmp = value.blake2 ? 1 : 0;
    stmt.bindLong(4, _tmp);
    stmt.bindLong(5, value.compMethod);
    final int _tmp_1;
    _tmp_1 = value.delFiles ? 1 : 0;
    stmt.bindLong(6, _tmp_1);
    stmt.bindLong(7, value.dictSize);
    final int _tmp_2;
    _tmp_2 = value.genArcName ? 1 : 0;
    stmt.bindLong(8, _tmp_2);
    final int _tmp_3;
    _tmp_3 = value.rar4 ? 1 : 0;
    stmt.bindLong(9, _tmp_3);
    stmt.bindLong(10, value.recVolNum);
    stmt.bindLong(11, value.recoverySize);
    final int _tmp_4;
    _tmp_4 = value.separateArc ? 1 : 0;
    stmt.bindLong(12, _tmp_4);
    final int _tmp_5;
    _tmp_5 = value.showTime ? 1 : 0;
    stmt.bindLong(13, _tmp_5);
    final int _tmp_6;
    _tmp_6 = value.solid ? 1 : 0;
    stmt.bindLong(14, _tmp_6);
    final int _tmp_7;
    _tmp_7 = value.testArchived ? 1 : 0;
    stmt.bindLong(15, _tmp_7);
    final int _tmp_8;
    _tmp_8 = value.volPause ? 1 : 0;
    stmt.bindLong(16, _tmp_8);
    stmt.bindLong(17, value.volSize);
    // The WHERE key is the same name written into `_name`, so this adapter can never rename a
    // profile. A name with no stored row, or a null name, updates nothing.
    if (value.profileName == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.profileName);
    }
  }
}
