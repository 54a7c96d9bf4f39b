package unnamed;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;

/**
 * After a rename on disk, the library rows that named the old path follow it to the new one.
 */
public final class RenameHelper {

    /** Runs the update on the IO scheduler and reports on the main thread. */
    public static Completable updateRenamedPath(Context context, String oldPath, String newPath) {
        return Completable.fromAction(() -> AppDatabase.getInstance(context).queryDB().updateEntity(oldPath, newPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
