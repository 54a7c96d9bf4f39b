/*
 * Implements LibraryDao over one RoomDatabase and serves two tables: library rows (id, type,
 * path), mapped to FileSubscription, and archive_options rows, mapped to ArchivingOptions. Each
 * write uses an adapter or shared statement built once in the constructor: it acquires the
 * statement, binds the arguments, executes inside a transaction and releases the statement. Each
 * read acquires a pooled RoomSQLiteQuery, maps cursor columns by name onto new objects, then
 * closes the cursor and releases the query in finally. The Rx insert methods wrap the same insert
 * work and defer it until a subscriber runs the Completable.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RoomFileDao implements LibraryDao {
  /**
   * Every adapter and shared statement below is constructed against this same database instance.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileSubscription> __insertionAdapterOfFileEntity;

  private final EntityInsertionAdapter<ArchivingOptions> __insertionAdapterOfArchivingOptions;

  /**
   * Held with its own class type, whose bind is public, so deleteEntites can call bind directly
   * while it drives the statement itself.
   */
  private final FileEntityDeletionAdapter __deletionAdapterOfFileEntity;

  private final EntityDeletionOrUpdateAdapter<ArchivingOptions> __deletionAdapterOfArchivingOptions;

  private final EntityDeletionOrUpdateAdapter<ArchivingOptions> __updateAdapterOfArchivingOptions;

  /**
   * A shared statement compiles its SQL on first use and reuses one compiled statement while no
   * caller holds it. A caller that finds it busy gets a separate statement instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveQucikAccess;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfileByName;

  /**
   * Builds each adapter and statement once. No SQL is compiled here, because the shared statements
   * compile when first acquired.
   */
  public RoomFileDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileEntity = new FileEntityInsertionAdapter(__db);
    this.__insertionAdapterOfArchivingOptions = new ArchivingOptionsInsertionAdapter(__db);
    this.__deletionAdapterOfFileEntity = new FileEntityDeletionAdapter(__db);
    this.__deletionAdapterOfArchivingOptions = new ArchivingOptionsDeletionAdapter(__db);
    this.__updateAdapterOfArchivingOptions = new ArchivingOptionsUpdateAdapter(__db);
    this.__preparedStmtOfUpdateEntity = new UpdateEntityPathStatement(__db);
    this.__preparedStmtOfDeleteEntity = new DeleteEntityPathStatement(__db);
    this.__preparedStmtOfRemoveQucikAccess = new DeleteQuickAccessStatement(__db);
    this.__preparedStmtOfDeleteProfileByName = new DeleteProfileByNameStatement(__db);
  }

  @Override
  public void insertEntity(final FileSubscription entity) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileEntity.insert(entity);
      // If insert throws, this line is skipped and endTransaction rolls the insert back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable insertEntityRX(final FileSubscription entity) {
    // Nothing runs until the Completable is subscribed, and each subscription runs the insert
    // again. An exception thrown inside call reaches the subscriber's onError. Unlike the blocking
    // methods, it does not call assertNotSuspendingTransaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFileEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertEntityRX(final List<FileSubscription> entites) {
    // All elements are inserted in one transaction, so a failure partway through leaves none of
    // the list stored.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFileEntity.insert(entites);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertProfile(final ArchivingOptions profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE in the adapter means a profile that conflicts with a stored row on a uniqueness
      // constraint replaces that row rather than failing.
      __insertionAdapterOfArchivingOptions.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntites(final List<FileSubscription> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final FileEntityDeletionAdapter _adapter = __deletionAdapterOfFileEntity;
      // One statement is acquired for the whole list and rebound for each element. Each element is
      // matched by its id only.
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        final Iterator<FileSubscription> _iterator = entities.iterator();
        while (_iterator.hasNext()) {
          _adapter.bind(_stmt, _iterator.next());
          // An id not present in the table deletes nothing and raises no error. An empty list runs
          // no delete, and the empty transaction still commits.
          _stmt.executeUpdateDelete();
        }
      } finally {
        // Released in finally so the shared statement is freed even when a delete throws. The
        // outer transaction then ends without success and rolls back the deletes already run.
        _adapter.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final FileSubscription entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle acquires, binds, executes and releases in one call. The row count it returns is
      // discarded here.
      __deletionAdapterOfFileEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProfile(final ArchivingOptions profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches on the profile name only; the option fields of the passed object play no part.
      __deletionAdapterOfArchivingOptions.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProfile(final ArchivingOptions profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites all columns of the row named profile.profileName. If no such row exists, nothing
      // changes and no error is raised.
      __updateAdapterOfArchivingOptions.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final String currentPath, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEntity.acquire();
    // Argument order follows "SET _path=? WHERE _path=?": the new path fills index 1 and the
    // current path fills index 2. Example: currentPath "/x/a" and path "/x/b" turn each row whose
    // path is exactly "/x/a" into "/x/b", while "/x/a/f" is left as it is.
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    _argIndex = 2;
    if (currentPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentPath);
    }
    // Arguments are bound before the transaction starts. Release comes after endTransaction, so
    // the statement is freed only once it has executed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEntity.release(_stmt);
    }
  }

  @Override
  public void deleteEntity(final String path) {
    // Deletes each library row whose path equals path exactly, of any type. A null path matches
    // nothing, because = NULL is never true.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEntity.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEntity.release(_stmt);
    }
  }

  @Override
  public void removeQucikAccess(final String paths) {
    // Same as deleteEntity(String) but limited by the statement to rows of `_type` 17, so other
    // rows at that path remain.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveQucikAccess.acquire();
    int _argIndex = 1;
    if (paths == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, paths);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveQucikAccess.release(_stmt);
    }
  }

  @Override
  public void deleteProfileByName(final String name) {
    // Same single-row removal as deleteProfile, keyed by a bare name instead of an
    // ArchivingOptions object.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileByName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfileByName.release(_stmt);
    }
  }

  @Override
  public void deleteLibraryItemsByPath(final List<String> paths) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE  FROM library WHERE _path IN(");
    final int _inputSize = paths.size();
    // One placeholder per path: for ["/a", "/b"] the SQL becomes "DELETE  FROM library WHERE _path
    // IN(?,?)", and the loop binds "/a" to 1 and "/b" to 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so a fresh statement is compiled on each call instead
    // of a shared one.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : paths) {
      // A null element binds NULL, which IN never matches, so it removes nothing while the other
      // paths still apply.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getAllArchiveName() {
    // Returns each stored profile name, nulls kept, in no defined order because the query has no
    // ORDER BY. An empty table gives an empty list.
    final String _sql = "SELECT (_name) FROM archive_options";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The RoomSQLiteQuery goes back to Room's pool here and must not be used after this call.
      _statement.release();
    }
  }

  @Override
  public List<ArchivingOptions> getAllArcProfile() {
    final String _sql = "SELECT * FROM archive_options";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the column order returned by SELECT *.
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndex(_cursor, "_name");
      final int _cursorIndexOfArcFormat = CursorUtil.getColumnIndex(_cursor, "_format");
      final int _cursorIndexOfArcNameMask = CursorUtil.getColumnIndex(_cursor, "_arcMask");
      final int _cursorIndexOfBlake2 = CursorUtil.getColumnIndex(_cursor, "_blake2");
      final int _cursorIndexOfCompMethod = CursorUtil.getColumnIndex(_cursor, "_method");
      final int _cursorIndexOfDelFiles = CursorUtil.getColumnIndex(_cursor, "_selFiles");
      final int _cursorIndexOfDictSize = CursorUtil.getColumnIndex(_cursor, "_dictSize");
      final int _cursorIndexOfGenArcName = CursorUtil.getColumnIndex(_cursor, "_genName");
      final int _cursorIndexOfRar4 = CursorUtil.getColumnIndex(_cursor, "_rar4");
      final int _cursorIndexOfRecVolNum = CursorUtil.getColumnIndex(_cursor, "_recVolNum");
      final int _cursorIndexOfRecoverySize = CursorUtil.getColumnIndex(_cursor, "_recSize");
      final int _cursorIndexOfSeparateArc = CursorUtil.getColumnIndex(_cursor, "_sepArc");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndex(_cursor, "_showTime");
      final int _cursorIndexOfSolid = CursorUtil.getColumnIndex(_cursor, "_solid");
      final int _cursorIndexOfTestArchived = CursorUtil.getColumnIndex(_cursor, "_testArc");
      final int _cursorIndexOfVolPause = CursorUtil.getColumnIndex(_cursor, "_volPause");
      final int _cursorIndexOfVolSize = CursorUtil.getColumnIndex(_cursor, "_volSize");
      final List<ArchivingOptions> _result = new ArrayList<ArchivingOptions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ArchivingOptions _item;
        _item = new ArchivingOptions();
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        _item.profileName = _tmpProfileName;
        _item.arcFormat = _cursor.getInt(_cursorIndexOfArcFormat);
        final String _tmpArcNameMask;
        if (_cursor.isNull(_cursorIndexOfArcNameMask)) {
          _tmpArcNameMask = null;
        } else {
          _tmpArcNameMask = _cursor.getString(_cursorIndexOfArcNameMask);
        }
        _item.arcNameMask = _tmpArcNameMask;
        // Flags stored as 1 or 0 become true for any nonzero value.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBlake2);
        _item.blake2 = _tmp != 0;
        _item.compMethod = _cursor.getInt(_cursorIndexOfCompMethod);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelFiles);
        _item.delFiles = _tmp_1 != 0;
        _item.dictSize = _cursor.getInt(_cursorIndexOfDictSize);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGenArcName);
        _item.genArcName = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRar4);
        _item.rar4 = _tmp_3 != 0;
        _item.recVolNum = _cursor.getInt(_cursorIndexOfRecVolNum);
        _item.recoverySize = _cursor.getInt(_cursorIndexOfRecoverySize);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSeparateArc);
        _item.separateArc = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowTime);
        _item.showTime = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSolid);
        _item.solid = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfTestArchived);
        _item.testArchived = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfVolPause);
        _item.volPause = _tmp_8 != 0;
        // volSize alone is read with getLong, so it keeps values beyond int range; the other
        // numeric fields are read as int.
        _item.volSize = _cursor.getLong(_cursorIndexOfVolSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileSubscription> getEntyties(final String parrentPath) {
    // Prefix match: for "/sd/Music" the pattern is "/sd/Music%", which matches "/sd/Music",
    // "/sd/Music/a.mp3" and also "/sd/Music2". A '%' or '_' inside the argument acts as a
    // wildcard. A null argument makes the pattern NULL, so no rows come back.
    final String _sql = "SELECT * FROM library WHERE _path LIKE ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parrentPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parrentPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfSubcribeType = CursorUtil.getColumnIndex(_cursor, "_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "_path");
      final List<FileSubscription> _result = new ArrayList<FileSubscription>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileSubscription _item;
        final int _tmpSubcribeType;
        _tmpSubcribeType = _cursor.getInt(_cursorIndexOfSubcribeType);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item = new FileSubscription(_tmpSubcribeType,_tmpPath);
        // The id is not a constructor argument, so it is copied from the row after the object is
        // built.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileSubscription> getEntyties(final int... subcribeType) {
    StringBuilder _stringBuilder = StringBuilderFactory.create("SELECT * FROM library WHERE _type IN(");
    final int _inputSize = subcribeType.length;
    // Example: types {3, 17} give "IN(?,?)", and the loop binds 3 to index 1 and 17 to index 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // RoomSQLiteQuery.acquire takes the argument count up front to size its bind slots, so it must
    // equal the number of placeholders.
    int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : subcribeType) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfSubcribeType = CursorUtil.getColumnIndex(_cursor, "_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "_path");
      final List<FileSubscription> _result = new ArrayList<FileSubscription>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileSubscription _item_1;
        final int _tmpSubcribeType;
        _tmpSubcribeType = _cursor.getInt(_cursorIndexOfSubcribeType);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item_1 = new FileSubscription(_tmpSubcribeType,_tmpPath);
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertEntity(final List<FileSubscription> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking counterpart of insertEntityRX(List): all elements are inserted in one transaction
      // or, on failure, none of them.
      __insertionAdapterOfFileEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean isExistEntity(final String path) {
    final String _sql = "SELECT EXISTS (SELECT * FROM library WHERE _path =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final boolean _result;
      // SELECT EXISTS returns exactly one row holding 0 or 1. A null path yields 0, because _path
      // = NULL is never true.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileSubscription> getRecentBookmark() {
    // Returns at most five rows of type 17, highest `_id` first; fewer matching rows give a
    // shorter list.
    final String _sql = "SELECT * FROM library WHERE _type = 17 ORDER BY _id DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfSubcribeType = CursorUtil.getColumnIndex(_cursor, "_type");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "_path");
      final List<FileSubscription> _result = new ArrayList<FileSubscription>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileSubscription _item;
        final int _tmpSubcribeType;
        _tmpSubcribeType = _cursor.getInt(_cursorIndexOfSubcribeType);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item = new FileSubscription(_tmpSubcribeType,_tmpPath);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArchivingOptions getProfileByName(final String name) {
    final String _sql = "SELECT * FROM archive_options WHERE _name=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndex(_cursor, "_name");
      final int _cursorIndexOfArcFormat = CursorUtil.getColumnIndex(_cursor, "_format");
      final int _cursorIndexOfArcNameMask = CursorUtil.getColumnIndex(_cursor, "_arcMask");
      final int _cursorIndexOfBlake2 = CursorUtil.getColumnIndex(_cursor, "_blake2");
      final int _cursorIndexOfCompMethod = CursorUtil.getColumnIndex(_cursor, "_method");
      final int _cursorIndexOfDelFiles = CursorUtil.getColumnIndex(_cursor, "_selFiles");
      final int _cursorIndexOfDictSize = CursorUtil.getColumnIndex(_cursor, "_dictSize");
      final int _cursorIndexOfGenArcName = CursorUtil.getColumnIndex(_cursor, "_genName");
      final int _cursorIndexOfRar4 = CursorUtil.getColumnIndex(_cursor, "_rar4");
      final int _cursorIndexOfRecVolNum = CursorUtil.getColumnIndex(_cursor, "_recVolNum");
      final int _cursorIndexOfRecoverySize = CursorUtil.getColumnIndex(_cursor, "_recSize");
      final int _cursorIndexOfSeparateArc = CursorUtil.getColumnIndex(_cursor, "_sepArc");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndex(_cursor, "_showTime");
      final int _cursorIndexOfSolid = CursorUtil.getColumnIndex(_cursor, "_solid");
      final int _cursorIndexOfTestArchived = CursorUtil.getColumnIndex(_cursor, "_testArc");
      final int _cursorIndexOfVolPause = CursorUtil.getColumnIndex(_cursor, "_volPause");
      final int _cursorIndexOfVolSize = CursorUtil.getColumnIndex(_cursor, "_volSize");
      final ArchivingOptions _result;
      // Only the first row is mapped; when no row has that name the method returns null, so
      // callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new ArchivingOptions();
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        _result.profileName = _tmpProfileName;
        _result.arcFormat = _cursor.getInt(_cursorIndexOfArcFormat);
        final String _tmpArcNameMask;
        if (_cursor.isNull(_cursorIndexOfArcNameMask)) {
          _tmpArcNameMask = null;
        } else {
          _tmpArcNameMask = _cursor.getString(_cursorIndexOfArcNameMask);
        }
        _result.arcNameMask = _tmpArcNameMask;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBlake2);
        _result.blake2 = _tmp != 0;
        _result.compMethod = _cursor.getInt(_cursorIndexOfCompMethod);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelFiles);
        _result.delFiles = _tmp_1 != 0;
        _result.dictSize = _cursor.getInt(_cursorIndexOfDictSize);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfGenArcName);
        _result.genArcName = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfRar4);
        _result.rar4 = _tmp_3 != 0;
        _result.recVolNum = _cursor.getInt(_cursorIndexOfRecVolNum);
        _result.recoverySize = _cursor.getInt(_cursorIndexOfRecoverySize);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfSeparateArc);
        _result.separateArc = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfShowTime);
        _result.showTime = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSolid);
        _result.solid = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfTestArchived);
        _result.testArchived = _tmp_7 != 0;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfVolPause);
        _result.volPause = _tmp_8 != 0;
        _result.volSize = _cursor.getLong(_cursorIndexOfVolSize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeQucikAccess(final List<String> paths) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE  FROM library WHERE _path IN(");
    final int _inputSize = paths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Same placeholder expansion as deleteLibraryItemsByPath. The type filter follows the closing
    // parenthesis, so only type-17 rows at the listed paths are deleted.
    _stringBuilder.append(") AND _type = 17");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : paths) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports no type converter classes, since every column here is bound and read with the built-in
   * string and integer calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
