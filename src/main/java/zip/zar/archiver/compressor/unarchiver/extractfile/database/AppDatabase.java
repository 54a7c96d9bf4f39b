package zip.zar.archiver.compressor.unarchiver.extractfile.database;

import android.content.Context;

import java.lang.ref.WeakReference;

import unnamed.DatabaseFactory;
import unnamed.LibraryDao;
import unnamed.RoomDatabase;
import unnamed.WorkspaceDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract LibraryDao queryDB();

    public abstract WorkspaceDao getWorkspaceDao();

    private static AppDatabase INSTANCE;

    /**
     * The first call builds the database in the file named "xrar" and stores it; later calls
     * return that stored instance, so the context argument only matters the first time.
     */
    public static AppDatabase getInstance(Context context){
        if (INSTANCE == null){
            RoomDatabase.DatabaseBuilder builder = DatabaseFactory.databaseBuilder(new WeakReference<>(context).get(), AppDatabase.class, "xrar");
            builder.allowMainThreadQueries = true;
            INSTANCE = (AppDatabase) builder.build();
        }
        return  INSTANCE;
    }
}
