package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevex.rar.ListItem;

import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ProfilesAddDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;

/**
 * One small object serves several callbacks. Each method casts target and argument to the types
 * it expects, so an instance only works through the callback it was built for.
 */
public final class ProfileTask {

    /**
     * No method reads type.
     */
    public final int type;

    public final Object target;

    public final Object argument;

    public ProfileTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    public final void onFilesLoaded(io.reactivex.SingleEmitter<Object> emitter) {
        FilterFileActivity activity = (FilterFileActivity) target;
        ArchiveItem archiveItem = (ArchiveItem) argument;

        List<ListItem> first = activity.mediaFiles.first;
        // A null or empty loaded list emits an empty list.
        if (first != null && !first.isEmpty()) {
            ArrayList list = new ArrayList();
            for (ListItem listItem : first) {
                // Keeps only the direct children of the archive path. TextUtils.equals treats two
                // nulls as equal.
                if (TextUtils.equals(listItem.getParent(), archiveItem.path)) {
                    list.add(listItem);
                }
            }
            List fileItems = DisplayUtils2.flatten(list);
            emitter.onSuccess(fileItems);
        } else {
            emitter.onSuccess(new ArrayList());
        }
    }

    public final void deleteProfile(io.reactivex.CompletableEmitter emitter) {
        // Target must be a Context for the database lookup, and argument is the profile name to
        // delete.
        Context context = (Context) target;

        int i = ProfilesAddDialog.initialValue;
        AppDatabase.getInstance(context).queryDB().deleteProfileByName((String) argument);
        emitter.onComplete();
    }
}
