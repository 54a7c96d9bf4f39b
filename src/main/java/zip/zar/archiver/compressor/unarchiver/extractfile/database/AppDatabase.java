/*
 * Declares the Room database that exposes the two DAO accessors and hands out one shared instance,
 * built on the first getInstance call against a database named "xrar".
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.database;

import android.content.Context;

import java.lang.ref.WeakReference;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.LibraryDao;
import unnamed.WorkspaceDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract LibraryDao queryDB();

    public abstract WorkspaceDao getWorkspaceDao();

    private static AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context){
        if (INSTANCE == null){
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(new WeakReference<>(context).get(), AppDatabase.class, "xrar");
            // Lets DAO calls run on the UI thread; without it Room throws when a query runs there.
            builder.allowMainThreadQueries();
            INSTANCE = (AppDatabase) builder.build();
        }
        return  INSTANCE;
    }
}
