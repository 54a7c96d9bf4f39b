/*
 * Inserts one PushMessage row through a Room insertion adapter inside its own transaction and
 * returns the new row id from executeInsert. The adapter shares the same RoomDatabase, and the
 * statement it hands out is given back even when the insert throws.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FirebaseMessageDao implements MessageDao {
    public final RoomDatabase database;
    public final FirebaseMessageInsertionAdapter insertionAdapter;

    @Override
    public final long insertMessage(final PushMessage pushMessage) {
        // Room throws here if the call comes from inside a suspending transaction, so this
        // blocking insert cannot run there.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long timeMillis;
        try {
            FirebaseMessageInsertionAdapter firebaseMessageInsertionAdapter = this.insertionAdapter;
            SupportSQLiteStatement acquire = firebaseMessageInsertionAdapter.acquire();
            try {
                firebaseMessageInsertionAdapter.bind(acquire, pushMessage);
                timeMillis = acquire.executeInsert();
            } finally {
                firebaseMessageInsertionAdapter.release(acquire);
            }
            // This is reached only if executeInsert returned, so endTransaction commits; after an
            // exception endTransaction rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return timeMillis;
    }

    public FirebaseMessageDao(RoomDatabase databaseBuilder) {
        this.database = databaseBuilder;
        this.insertionAdapter = new FirebaseMessageInsertionAdapter(databaseBuilder);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
