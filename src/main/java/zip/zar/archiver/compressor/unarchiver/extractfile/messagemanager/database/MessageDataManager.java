package zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database;

import unnamed.MessageDao;
import unnamed.aq0;

/**
 * Room database base whose implementation supplies the message DAO.
 */
public abstract class MessageDataManager extends aq0 {
    public static MessageDataManager instance;

    public abstract MessageDao getMessageDao();
}
