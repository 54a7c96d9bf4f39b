/*
 * Room database base whose generated subclass creates the tables and hands out the message DAO.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database;

import androidx.room.RoomDatabase;

import unnamed.MessageDao;

public abstract class MessageDataManager extends RoomDatabase {
    public static MessageDataManager instance;

    public abstract MessageDao getMessageDao();
}
