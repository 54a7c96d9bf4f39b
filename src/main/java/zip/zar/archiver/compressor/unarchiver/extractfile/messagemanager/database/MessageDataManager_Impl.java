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

import unnamed.FirebaseMessageDao;
import unnamed.MessageDao;
import unnamed.aq0;
import unnamed.aw;
import unnamed.bq0;
import unnamed.bw;
import unnamed.cj;
import unnamed.fy0;
import unnamed.gc0;
import unnamed.j8;
import unnamed.si;
import unnamed.vx0;
import unnamed.wx0;

/**
 * Room database with a single table, firebase_message.
 */
public final class MessageDataManager_Impl extends MessageDataManager {
    /**
     * Volatile so the double-checked creation in getMessageDao hands other threads a fully built
     * DAO.
     */
    public volatile FirebaseMessageDao messageDao;

    @Override
    public final wx0 createOpenHelper(cj configuration) {
        bq0 roomOpenHelper = new bq0(configuration, new bq0.ooooooo() {

            // Creates the message table and the room master table.
            @Override
            public final void ooooooo(vx0 _db) {
                aw database = (aw) _db;
                // These columns must match the expected schema in OoOoooo, or the schema check
                // fails.
                database.oOOoooo("CREATE TABLE IF NOT EXISTS `firebase_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `icon` TEXT, `date` TEXT, `subTitle` TEXT, `content` TEXT, `webUrl` TEXT, `banner` TEXT, `action` TEXT, `watched` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
                database.oOOoooo("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the first hash passed to bq0 below. It records
                // which schema built the file.
                database.oOOoooo("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'afacd6aa0375277e09726750b403b02b')");
            }

            // Keeps the opened database and sets up the invalidation tracker.
            @Override
            public final void oOooooo(vx0 _db) {
                // Keeps the open handle before the invalidation tracker is set up on it.
                MessageDataManager_Impl.this.mDatabase = _db;
                MessageDataManager_Impl.this.internalInitInvalidationTracker(_db);
                List<aq0.a> callbacks = MessageDataManager_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Only checks each registered callback entry. A null entry throws
                        // NullPointerException.
                        Objects.requireNonNull(MessageDataManager_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void OOooooo() {
            }

            @Override
            public final void ooOoooo(vx0 _db) {
                si.ooooooo(_db);
            }

            // Compares the stored table with the expected schema.
            @Override
            public final bq0.a OoOoooo(vx0 _db) {
                // Third argument mirrors NOT NULL in the CREATE statement. Fourth argument is 1
                // only for the primary key id.
                HashMap<String, fy0.ooooooo> columns = new HashMap<>(12);
                columns.put("id", new fy0.ooooooo("id", "INTEGER", true, 1, null, 1));
                columns.put("type", new fy0.ooooooo("type", "INTEGER", true, 0, null, 1));
                columns.put("title", new fy0.ooooooo("title", "TEXT", false, 0, null, 1));
                columns.put("icon", new fy0.ooooooo("icon", "TEXT", false, 0, null, 1));
                columns.put("date", new fy0.ooooooo("date", "TEXT", false, 0, null, 1));
                columns.put("subTitle", new fy0.ooooooo("subTitle", "TEXT", false, 0, null, 1));
                columns.put("content", new fy0.ooooooo("content", "TEXT", false, 0, null, 1));
                columns.put("webUrl", new fy0.ooooooo("webUrl", "TEXT", false, 0, null, 1));
                columns.put("banner", new fy0.ooooooo("banner", "TEXT", false, 0, null, 1));
                columns.put("action", new fy0.ooooooo("action", "TEXT", false, 0, null, 1));
                columns.put("watched", new fy0.ooooooo("watched", "INTEGER", true, 0, null, 1));
                columns.put("time", new fy0.ooooooo("time", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected. Adding one to the table means adding it
                // here too.
                HashSet<fy0.a> foreignKeys = new HashSet<>(0);
                HashSet<fy0.c> indices = new HashSet<>(0);
                fy0 expected = new fy0("firebase_message", columns, foreignKeys, indices);
                fy0 existing = fy0.ooooooo(_db, "firebase_message");
                // A false result carries both the expected and the found schema in its message.
                return !expected.equals(existing) ? new bq0.a(false, "firebase_message(zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database.Message).\n Expected:\n" + expected + "\n Found:\n" + existing) : new bq0.a(true, null);
            }

            @Override
            public final void Ooooooo() {
                List<aq0.a> callbacks = MessageDataManager_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MessageDataManager_Impl.this.mCallbacks.get(i));
                    }
                }
            }
        }, "afacd6aa0375277e09726750b403b02b", "66e5d37475899dd02b6c4225323dcb2a");
        // Only the context is checked. The name is passed through as is.
        Context context = configuration.Ooooooo;
        String name = configuration.oOooooo;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new bw(context, name, roomOpenHelper, false);
    }

    @Override
    public final void clearAllTables() {
        // Must be called off the main thread.
        super.assertNotMainThread();
        vx0 _db = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs in a transaction so it applies as a whole or not at all.
            super.beginTransaction();
            _db.oOOoooo("DELETE FROM `firebase_message`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the delete throws, so the transaction always ends and the cleanup below
            // always runs.
            super.endTransaction();
            // Only the checkpoint's side effect is needed, so the cursor is closed at once.
            _db.oooOOoo("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.OooooOo()) {
                _db.oOOoooo("VACUUM");
            }
        }
    }

    @Override
    public final androidx.room.b createInvalidationTracker() {
        // No shadow or view tables; only firebase_message is tracked for change notifications.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new androidx.room.b(this, shadowTables, viewTables, new String[]{"firebase_message"});
    }

    @Override
    public final Set<Class<? extends j8>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed.
        return new HashSet<>();
    }

    @Override
    public final List<gc0> getAutoMigrations(Map<Class<? extends j8>, j8> autoMigrationSpecsMap) {
        // No auto-migrations are defined.
        return Arrays.asList(new gc0[0]);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap<>();
        // MessageDao needs no type converters.
        typeConverters.put(MessageDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final MessageDao getMessageDao() {
        // Fast path without the lock. The second check under the lock lets only one thread create
        // the DAO.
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
