/*
 * Supplies Room with the insert statement for the firebase_message table and binds a PushMessage's
 * fields to its twelve placeholders in column order.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FirebaseMessageInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an exception; nullif
        // stores an id of 0 as NULL.
        return "INSERT OR ABORT INTO `firebase_message` (`id`,`type`,`title`,`icon`,`date`,`subTitle`,`content`,`webUrl`,`banner`,`action`,`watched`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }

    public FirebaseMessageInsertionAdapter(RoomDatabase databaseBuilder) {
        super(databaseBuilder);
    }

    @Override
    public final void bind(SupportSQLiteStatement timedResource, Object value) {
        // The value arrives as Object through the raw EntityInsertionAdapter type, so anything
        // other than a PushMessage throws ClassCastException.
        PushMessage pushMessage = (PushMessage) value;
        timedResource.bindLong(1, pushMessage.id);
        // type and watched are always stored as 0; icon, date, content, webUrl and banner as null
        timedResource.bindLong(2, 0L);
        if (pushMessage.title == null) {
            timedResource.bindNull(3);
        } else {
            timedResource.bindString(3, pushMessage.title);
        }
        timedResource.bindNull(4);
        timedResource.bindNull(5);
        // content fills placeholder 6, the subTitle column, and key fills 10, the action column;
        // e.g. title "Hi", content null, key "open" and time 1000 bind "Hi", NULL, "open" and 1000
        // at 3, 6, 10 and 12.
        if (pushMessage.content == null) {
            timedResource.bindNull(6);
        } else {
            timedResource.bindString(6, pushMessage.content);
        }
        timedResource.bindNull(7);
        timedResource.bindNull(8);
        timedResource.bindNull(9);
        if (pushMessage.key == null) {
            timedResource.bindNull(10);
        } else {
            timedResource.bindString(10, pushMessage.key);
        }
        timedResource.bindLong(11, 0L);
        timedResource.bindLong(12, pushMessage.time);
    }
}
