/*
 * Builds the Room database MessageDataManager under the name "FirebaseMessage", inserts
 * PushMessage objects through its DAO, and reads the table back with raw SQL to pin the column
 * names. The first test maps each field to its column; the second checks that unset ids get fresh
 * row ids. Main-thread queries are allowed so everything runs on the test thread.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushMessage;

@RunWith(RobolectricTestRunner.class)
public class MessageDataManagerTest {

    @Test
    public void pushMessageIsStoredInItsColumns() {
        // built as NotificationHelper builds it
        MessageDataManager db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                MessageDataManager.class, "FirebaseMessage").allowMainThreadQueries().build();
        // The fields land in columns under other names: title in title, content in subTitle, key
        // in action, time in time.
        PushMessage message = new PushMessage();
        message.title = "Extract finished";
        message.content = "3 files";
        message.time = 1700000000000L;
        message.key = "open_library";

        // The insert answers the new row's id, which the raw query below looks up.
        long id = db.getMessageDao().insertMessage(message);

        assertTrue(id > 0);
        // Raw SQL rather than the DAO, so a renamed column or table fails here.
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
                "SELECT title, subTitle, action, time FROM firebase_message WHERE id = ?", new Object[]{id})) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Extract finished", cursor.getString(0));
            assertEquals("3 files", cursor.getString(1));
            assertEquals("open_library", cursor.getString(2));
            assertEquals(1700000000000L, cursor.getLong(3));
        }
        db.close();
    }

    @Test
    public void eachNewMessageGetsItsOwnId() {
        MessageDataManager db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                MessageDataManager.class, "FirebaseMessage").allowMainThreadQueries().build();
        PushMessage first = new PushMessage();
        PushMessage second = new PushMessage();

        // id 0 (never stored) is written as NULL, so the table numbers the row
        long firstId = db.getMessageDao().insertMessage(first);
        long secondId = db.getMessageDao().insertMessage(second);

        assertTrue(firstId > 0);
        // A larger second id shows the second insert made a new row rather than replacing the
        // first.
        assertTrue(secondId > firstId);
        db.close();
    }
}
