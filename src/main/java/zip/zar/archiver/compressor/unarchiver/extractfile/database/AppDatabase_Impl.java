/*
 * Backs AppDatabase with a Room open helper whose delegate creates, drops and validates four
 * tables (library, archive_options, space, workspace) at schema version 1. Each time the database
 * opens, the delegate records the connection, switches on foreign keys and starts the invalidation
 * tracker, which watches the same four tables so observers hear of writes. clearAllTables empties
 * all four tables in one transaction, then checkpoints and compacts the file. The two DAO getters
 * each create one DAO per database object on first use and return that same DAO afterwards.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.LibraryDao;
import unnamed.RoomFileDao;
import unnamed.WorkspaceDao;
import unnamed.WorkspaceDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked first read in the getters sees a fully built DAO once another thread
   * has stored it.
   */
  private volatile LibraryDao _libraryDao;

  private volatile WorkspaceDao _workspaceDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version; the two hashes passed after the delegate
    // are checked against the value stored in room_master_table when the file opens, and a
    // mismatch makes Room refuse to open it.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // The `_id` row id is assigned by SQLite; callers insert rows without it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `library` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_type` INTEGER NOT NULL, `_path` TEXT NOT NULL)");
        // A given (`_type`, `_path`) pair can appear only once, so inserting a duplicate pair
        // fails or follows the DAO's conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_library__type__path` ON `library` (`_type`, `_path`)");
        // Rows are keyed by `_name`, so saving options under an existing name clashes with that
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `archive_options` (`_name` TEXT NOT NULL, `_format` INTEGER NOT NULL, `_arcMask` TEXT, `_blake2` INTEGER NOT NULL, `_method` INTEGER NOT NULL, `_selFiles` INTEGER NOT NULL, `_dictSize` INTEGER NOT NULL, `_genName` INTEGER NOT NULL, `_rar4` INTEGER NOT NULL, `_recVolNum` INTEGER NOT NULL, `_recSize` INTEGER NOT NULL, `_sepArc` INTEGER NOT NULL, `_showTime` INTEGER NOT NULL, `_solid` INTEGER NOT NULL, `_testArc` INTEGER NOT NULL, `_volPause` INTEGER NOT NULL, `_volSize` INTEGER NOT NULL, PRIMARY KEY(`_name`))");
        // Names are unique case-insensitively through NOCASE plus the unique index, so "Work" and
        // "work" cannot both exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `space` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT COLLATE NOCASE, `color` TEXT, `create_at` INTEGER NOT NULL, `default` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_space_name` ON `space` (`name`)");
        // Deleting a space row also deletes its workspace rows, but only while foreign keys are
        // on, which onOpen ensures.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workspace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `space_id` INTEGER NOT NULL, FOREIGN KEY(`space_id`) REFERENCES `space`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_workspace_space_id` ON `workspace` (`space_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash that the open helper compares on later opens; INSERT OR REPLACE
        // keeps a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dab6f8934d5aa5abb4a15007c52fb39')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops tables without touching room_master_table, so a fresh createAllTables call
        // rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `library`");
        _db.execSQL("DROP TABLE IF EXISTS `archive_options`");
        _db.execSQL("DROP TABLE IF EXISTS `space`");
        _db.execSQL("DROP TABLE IF EXISTS `workspace`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Only checks that each registered callback is non-null; nothing on the callbacks is
        // invoked here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Kept before the other steps so the database object holds this connection for later
        // queries.
        mDatabase = _db;
        // SQLite leaves foreign keys off per connection, so this must run on every open for the
        // workspace cascade to work.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Starts the change tracking for the four tables named in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration so stale full-text sync triggers cannot fire against tables
        // being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected library table; each Column gets name, type, not-null flag and its
        // position in the primary key, where 0 means it is not part of it.
        final HashMap<String, TableInfo.Column> _columnsLibrary = new HashMap<String, TableInfo.Column>(3);
        _columnsLibrary.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsLibrary.put("_type", new TableInfo.Column("_type", "INTEGER", true, 0, null, 1));
        _columnsLibrary.put("_path", new TableInfo.Column("_path", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLibrary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLibrary = new HashSet<TableInfo.Index>(1);
        _indicesLibrary.add(new TableInfo.Index("index_library__type__path", true, Arrays.asList("_type", "_path"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLibrary = new TableInfo("library", _columnsLibrary, _foreignKeysLibrary, _indicesLibrary);
        // Reads the table as it exists on disk; any difference in columns, keys or indices from
        // the expected info fails validation.
        final TableInfo _existingLibrary = TableInfo.read(_db, "library");
        if (! _infoLibrary.equals(_existingLibrary)) {
          // A failed result stops the open and reports expected and found schemas side by side for
          // debugging.
          return new RoomOpenHelper.ValidationResult(false, "library(zip.zar.archiver.compressor.unarchiver.extractfile.database.FileEntity).\n"
                  + " Expected:\n" + _infoLibrary + "\n"
                  + " Found:\n" + _existingLibrary);
        }
        // Seventeen columns, matching the CREATE statement; `_name` alone forms the primary key.
        final HashMap<String, TableInfo.Column> _columnsArchiveOptions = new HashMap<String, TableInfo.Column>(17);
        _columnsArchiveOptions.put("_name", new TableInfo.Column("_name", "TEXT", true, 1, null, 1));
        _columnsArchiveOptions.put("_format", new TableInfo.Column("_format", "INTEGER", true, 0, null, 1));
        // `_arcMask` is the only nullable column in this table, the same as its CREATE statement.
        _columnsArchiveOptions.put("_arcMask", new TableInfo.Column("_arcMask", "TEXT", false, 0, null, 1));
        _columnsArchiveOptions.put("_blake2", new TableInfo.Column("_blake2", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_method", new TableInfo.Column("_method", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_selFiles", new TableInfo.Column("_selFiles", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_dictSize", new TableInfo.Column("_dictSize", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_genName", new TableInfo.Column("_genName", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_rar4", new TableInfo.Column("_rar4", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_recVolNum", new TableInfo.Column("_recVolNum", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_recSize", new TableInfo.Column("_recSize", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_sepArc", new TableInfo.Column("_sepArc", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_showTime", new TableInfo.Column("_showTime", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_solid", new TableInfo.Column("_solid", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_testArc", new TableInfo.Column("_testArc", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_volPause", new TableInfo.Column("_volPause", "INTEGER", true, 0, null, 1));
        _columnsArchiveOptions.put("_volSize", new TableInfo.Column("_volSize", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchiveOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArchiveOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchiveOptions = new TableInfo("archive_options", _columnsArchiveOptions, _foreignKeysArchiveOptions, _indicesArchiveOptions);
        final TableInfo _existingArchiveOptions = TableInfo.read(_db, "archive_options");
        if (! _infoArchiveOptions.equals(_existingArchiveOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "archive_options(zip.zar.archiver.compressor.unarchiver.extractfile.database.ArchivingOptions).\n"
                  + " Expected:\n" + _infoArchiveOptions + "\n"
                  + " Found:\n" + _existingArchiveOptions);
        }
        final HashMap<String, TableInfo.Column> _columnsSpace = new HashMap<String, TableInfo.Column>(6);
        _columnsSpace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // name may be null here, even though a unique index covers it.
        _columnsSpace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSpace.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsSpace.put("create_at", new TableInfo.Column("create_at", "INTEGER", true, 0, null, 1));
        _columnsSpace.put("default", new TableInfo.Column("default", "INTEGER", true, 0, null, 1));
        _columnsSpace.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpace = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique name index; the CREATE statement's NOCASE collation is not described
        // here.
        _indicesSpace.add(new TableInfo.Index("index_space_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoSpace = new TableInfo("space", _columnsSpace, _foreignKeysSpace, _indicesSpace);
        final TableInfo _existingSpace = TableInfo.read(_db, "space");
        if (! _infoSpace.equals(_existingSpace)) {
          return new RoomOpenHelper.ValidationResult(false, "space(zip.zar.archiver.compressor.unarchiver.extractfile.database.workspace.Space).\n"
                  + " Expected:\n" + _infoSpace + "\n"
                  + " Found:\n" + _existingSpace);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkspace = new HashMap<String, TableInfo.Column>(3);
        _columnsWorkspace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWorkspace.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsWorkspace.put("space_id", new TableInfo.Column("space_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkspace = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, delete action, update action, local columns and
        // referenced columns, matching the CASCADE/NO ACTION clause in createAllTables.
        _foreignKeysWorkspace.add(new TableInfo.ForeignKey("space", "CASCADE", "NO ACTION", Arrays.asList("space_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkspace = new HashSet<TableInfo.Index>(1);
        // Non-unique index on space_id speeds the cascade lookups and queries by space.
        _indicesWorkspace.add(new TableInfo.Index("index_workspace_space_id", false, Arrays.asList("space_id"), Arrays.asList("ASC")));
        final TableInfo _infoWorkspace = new TableInfo("workspace", _columnsWorkspace, _foreignKeysWorkspace, _indicesWorkspace);
        final TableInfo _existingWorkspace = TableInfo.read(_db, "workspace");
        if (! _infoWorkspace.equals(_existingWorkspace)) {
          return new RoomOpenHelper.ValidationResult(false, "workspace(zip.zar.archiver.compressor.unarchiver.extractfile.database.workspace.Workspace).\n"
                  + " Expected:\n" + _infoWorkspace + "\n"
                  + " Found:\n" + _existingWorkspace);
        }
        // Reached only when all four tables matched; any mismatch returned early above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4dab6f8934d5aa5abb4a15007c52fb39", "08b0861a00cd3abcd3675447f3dfd574");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // Fails before the factory is called, since the helper configuration builder needs a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // Wraps the Room delegate as the SQLite callback, so table creation and validation run when
    // the factory's helper first opens the named file.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables and no views, so invalidation covers only these four table names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "library","archive_options","space","workspace");
  }

  @Override
  public void clearAllTables() {
    // With allowMainThreadQueries set, as getInstance does, this check passes on the UI thread
    // too.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign key checks to commit, so the order of the deletes below cannot abort the
      // transaction midway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `library`");
      _db.execSQL("DELETE FROM `archive_options`");
      // Deleting space rows would also cascade to workspace, but the next statement clears any
      // rows left either way.
      _db.execSQL("DELETE FROM `space`");
      _db.execSQL("DELETE FROM `workspace`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded; without
      // setTransactionSuccessful the deletes roll back.
      super.endTransaction();
      // Forces the write-ahead log back into the main file so the deleted pages can be reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this connection is still in
      // an outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations, so any schema version change needs a manual migration or a
    // destructive fallback.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, since there are no automatic migrations needing specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters the library DAO needs, so Room can check they were supplied when the
    // database was built.
    _typeConvertersMap.put(LibraryDao.class, RoomFileDao.getRequiredConverters());
    _typeConvertersMap.put(WorkspaceDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public WorkspaceDao getWorkspaceDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists; the second check
    // inside the lock stops two threads from each creating one.
    if (_workspaceDao != null) {
      return _workspaceDao;
    } else {
      synchronized(this) {
        if(_workspaceDao == null) {
          _workspaceDao = new WorkspaceDaoImpl(this);
        }
        return _workspaceDao;
      }
    }
  }

  @Override
  public LibraryDao queryDB() {
    // Same lazy pattern as getWorkspaceDao, locking on this database object, so both DAOs share
    // one lock.
    if (_libraryDao != null) {
      return _libraryDao;
    } else {
      synchronized(this) {
        if(_libraryDao == null) {
          _libraryDao = new RoomFileDao(this);
        }
        return _libraryDao;
      }
    }
  }
}
