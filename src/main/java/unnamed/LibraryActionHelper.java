/*
 * Builds a library list for the given types on an io thread and delivers it to the view on the
 * main thread. It reads the matching rows from the database, keeps only those whose path still
 * exists on disk and turns each into a list item. A failure anywhere in the chain is printed, and
 * the view then receives nothing.
 */
package unnamed;

import android.content.Context;

import com.ralnevex.rar.ListItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;

/**
 * Loads the library rows of the given types (AppDatabase) whose files still exist, off the main
 * thread, and hands them to the tab.
 */
public final class LibraryActionHelper {
    public final Context context;
    public final LibraryView view;

    public LibraryActionHelper(Context context, LibraryView view) {
        this.context = context;
        this.view = view;
    }

    public final void loadFiles(int... types) {
        Single.fromCallable(() -> {
                    List<ListItem> items = new ArrayList<>();
                    for (FileSubscription row : AppDatabase.getInstance(context).queryDB().getEntyties(types)) {
                        // Rows whose file has since disappeared are only skipped here; nothing in
                        // this method removes them from the table.
                        if (new File(row.path).exists()) {
                            items.add(row.getFileItem());
                        }
                    }
                    return items;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showItems, Throwable::printStackTrace);
    }
}
