/*
 * Writes one ArchivingOptions object as an archive_options row, replacing any row it conflicts
 * with. Room's insert path acquires this shared statement, calls createQuery once to compile it,
 * calls bind for each object and then executes it. The parameter order is fixed by the column list
 * in the query, and bind must follow it slot for slot.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ArchivingOptionsInsertionAdapter extends EntityInsertionAdapter<ArchivingOptions> {
  public ArchivingOptionsInsertionAdapter(RoomDatabase db) {
        super(db);
  }

  @Override
  public String createQuery() {
    // OR REPLACE means a row that breaks a uniqueness constraint is replaced instead of failing.
    // The seventeen placeholders pair with the seventeen columns in the order listed.
    return "INSERT OR REPLACE INTO `archive_options` (`_name`,`_format`,`_arcMask`,`_blake2`,`_method`,`_selFiles`,`_dictSize`,`_genName`,`_rar4`,`_recVolNum`,`_recSize`,`_sepArc`,`_showTime`,`_solid`,`_testArc`,`_volPause`,`_volSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ArchivingOptions value) {
    if (value.profileName == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.profileName);
    }
    // Each index must match the column's position in the query; adding or moving a column means
    // shifting every later index.
    stmt.bindLong(2, value.arcFormat);
    if (value.arcNameMask == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.arcNameMask);
    }
    // SQLite has no boolean type, so each flag is stored as 1 or 0; the readers turn any nonzero
    // value back into true.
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
  }
}
