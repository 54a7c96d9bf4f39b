/*
 * Room implementation of the message database, holding one table, firebase_message, at schema
 * version 1. createOpenHelper hands a delegate that creates, drops, validates and opens that table
 * to the configured SQLite open-helper factory, whose helper calls back into the delegate when it
 * opens the file. clearAllTables empties the table, and the invalidation tracker watches the same
 * table so observers learn of changes. getMessageDao lazily builds one DAO bound to this database
 * and shares it across threads.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.FirebaseMessageDao;
import unnamed.MessageDao;

public final class MessageDataManager_Impl extends MessageDataManager {
    /**
     * Volatile so that a DAO built inside the synchronized block in getMessageDao is seen fully
     * constructed by threads that read it without locking.
     */
    public volatile FirebaseMessageDao messageDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version; the two strings after the delegate are the
        // identity hash and the legacy hash that Room compares with the value stored in
        // room_master_table when it opens an existing file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            // Creates the message table and the room master table.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                SupportSQLiteDatabase database = _db;
                // These columns must match the expected schema in onValidateSchema, or the schema check
                // fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `firebase_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `icon` TEXT, `date` TEXT, `subTitle` TEXT, `content` TEXT, `webUrl` TEXT, `banner` TEXT, `action` TEXT, `watched` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the first hash passed to RoomOpenHelper below. It records
                // which schema built the file.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afacd6aa0375277e09726750b403b02b')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the message table is dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `firebase_message`");
            }

            // Keeps the opened database and sets up the invalidation tracker.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored before the invalidation tracker is set up, so the
                // tracker and later queries use this handle.
                MessageDataManager_Impl.this.mDatabase = _db;
                MessageDataManager_Impl.this.internalInitInvalidationTracker(_db);
                // Each registered callback is only checked for null here; a null entry throws
                // NullPointerException, and none of the callbacks' methods are invoked.
                List<? extends RoomDatabase.Callback> callbacks = MessageDataManager_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MessageDataManager_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers through Room's DBUtil before any
                // migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the stored table with the expected schema.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null flag, primary-key position (0 for none),
                // default value and origin; only id is in the primary key, and id, type, watched
                // and time are the not-null columns, matching the CREATE TABLE above.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(12);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                columns.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                columns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                columns.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
                columns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                columns.put("webUrl", new TableInfo.Column("webUrl", "TEXT", false, 0, null, 1));
                columns.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, 1));
                columns.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
                columns.put("watched", new TableInfo.Column("watched", "INTEGER", true, 0, null, 1));
                columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                // The expected table has no foreign keys and no indices.
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("firebase_message", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(_db, "firebase_message");
                // A mismatch returns an invalid result whose message prints the expected and the
                // found table descriptions; a match returns a valid result with no message.
                return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, "firebase_message(zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database.Message).\n Expected:\n" + expected + "\n Found:\n" + existing) : new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // Same null check of each callback as in onOpen, run when the file is newly
                // created.
                List<? extends RoomDatabase.Callback> callbacks = MessageDataManager_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MessageDataManager_Impl.this.mCallbacks.get(i));
                    }
                }
            }
        }, "afacd6aa0375277e09726750b403b02b", "66e5d37475899dd02b6c4225323dcb2a");
        Context context = configuration.context;
        String name = configuration.name;
        // A missing context is rejected before the helper configuration is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The factory from the configuration builds the real SQLite helper with the database name
        // and with roomOpenHelper as its callback, so create, open and migrate events reach the
        // delegate above.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
    }

    @Override
    public final void clearAllTables() {
        // Clearing is refused on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        // The delete runs in a transaction; endTransaction in finally commits only if
        // setTransactionSuccessful was reached, otherwise the delete is rolled back.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `firebase_message`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes logged pages into the main
            // file, and VACUUM runs only when no outer transaction is open, because SQLite refuses
            // VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only firebase_message is tracked, with no shadow or view tables.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"firebase_message"});
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations exist for this database.
        return new HashSet<>();
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap<>();
        // Declares that MessageDao needs no type converters.
        typeConverters.put(MessageDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final MessageDao getMessageDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the
        // second null check inside the lock stops two threads from each creating one.
        if (this.messageDao != null) {
            return this.messageDao;
        } else {
            synchronized(this) {
                if (this.messageDao == null) {
                    this.messageDao = new FirebaseMessageDao(this);
                }

                return this.messageDao;
            }
        }
    }
}
