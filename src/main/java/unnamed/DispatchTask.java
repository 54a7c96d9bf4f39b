/*
 * Combines several callbacks in one object: a Single source, a progress listener, and a method
 * that stores a profile and completes a CompletableEmitter. receiver and argument are cast
 * differently for each use. In subscribe, kind 12 loads saved file subscriptions from the
 * database, deletes stale ones and emits the surviving files sorted. Every other kind lists a
 * directory for SelectFileTransferActivity and marks previously selected paths. onProgress updates
 * a transfer row's percentage in a ReceiveFragment adapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ralnevex.rar.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.SelectFileTransferActivity;

/**
 * Shared callback whose behaviour is chosen by {@code kind}; {@code receiver} and
 * {@code argument} are the captured values.
 */
public final class DispatchTask implements io.reactivex.SingleOnSubscribe<Object>, ProgressListener {
    /**
     * Chooses the branch in subscribe: 12 for the database query and any other value for the
     * directory listing; insertProfile and onProgress ignore it.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchTask(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter<Object> emitter) {
        switch (this.kind) {
            case 12: {
                LibraryDao dao = AppDatabase.getInstance((Context) this.receiver).queryDB();
                int[] ids = (int[]) this.argument;
                ArrayList<FileItem> list = new ArrayList<>();
                ArrayList<FileSubscription> stale = new ArrayList<>();
                List<FileSubscription> records = dao.getEntyties(ids);
                // A null or empty query result is reported as an error, not as an empty list, and
                // nothing is deleted in that case.
                if (records != null && !records.isEmpty()) {
                    for (FileSubscription record : records) {
                        FileItem fileItem = record.getFileItem();
                        // A record is stale when its file item is null or its path no longer
                        // exists on disk; stale records are collected and deleted in one batch
                        // after the loop.
                        if (fileItem != null && new File(fileItem.getPath()).exists()) {
                            int subcribeType = record.subcribeType;
                            // Type 30 is only valid for directories.
                            if (subcribeType == 30 && !fileItem.dir) {
                                stale.add(record);
                                continue;
                            }
                            fileItem.type = subcribeType;
                            list.add(fileItem);
                            continue;
                        }
                        stale.add(record);
                    }
                    dao.deleteEntites(stale);
                    Collections.sort(list, new FileItem.FileComparator(3));
                    emitter.onSuccess(list);
                } else {
                    emitter.onError(new NullPointerException());
                }
                return;
            }
            default: {
                SelectFileTransferActivity activity = (SelectFileTransferActivity) this.receiver;
                String path = (String) this.argument;
                File file = new File(path);
                // A missing path, a zero length, or a listFiles result that is null or empty all
                // end in onError with a NullPointerException instead of an empty success.
                if (file.exists() && file.length() != 0L) {
                    File[] files = file.listFiles();
                    if (files != null && files.length != 0) {
                        ArrayList<ListItem> list = new ArrayList<>();
                        HashMap<String, Integer> types = KeyboardUtils.createFileTypeMap();
                        for (File child : files) {
                            if (child.exists()) {
                                ListItem item = new ListItem(child.getPath());
                                if (item.isDir()) {
                                    // Directories get type 30, the value the subscription branch
                                    // keeps only for directories; files get a type looked up from
                                    // their name in the map built above.
                                    item.setType(30);
                                } else {
                                    item.setType(MediaListLoader.getMediaType(item.getName(), types));
                                }
                                item.setNormalView(true);
                                list.add(item);
                            }
                        }
                        // Reached only when every listed child vanished between listFiles and the
                        // exists check.
                        if (list.isEmpty()) {
                            emitter.onSuccess(list);
                        } else {
                            Collections.sort(list, new FileItem.FileComparator(1));
                            ArrayList<String> selected = activity.selectedPaths;
                            if (selected != null && !selected.isEmpty()) {
                                ArrayList<Integer> positions = new ArrayList<>();
                                // Each list position is matched against the selected paths, and
                                // the outer loop stops once it has as many positions as there are
                                // selected paths. For example, if two selected paths match items 0
                                // and 4, positions becomes [0, 4] and scanning ends at index 4.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < activity.selectedPaths.size(); j++) {
                                        if (TextUtils.equals(list.get(i).getPath(), activity.selectedPaths.get(j))) {
                                            positions.add(Integer.valueOf(i));
                                            break;
                                        }
                                    }
                                    if (positions.size() == activity.selectedPaths.size()) {
                                        break;
                                    }
                                }
                                if (!positions.isEmpty()) {
                                    for (Integer position : positions) {
                                        list.get(position).setSelected(true);
                                    }
                                }
                                emitter.onSuccess(list);
                                return;
                            }
                            // With no stored selection, every item is explicitly cleared.
                            for (ListItem item : list) {
                                item.setSelected(false);
                            }
                            emitter.onSuccess(list);
                        }
                    } else {
                        emitter.onError(new NullPointerException());
                    }
                } else {
                    emitter.onError(new NullPointerException());
                }
                return;
            }
        }
    }

    /**
     * Casts receiver to a Context and argument to ArchivingOptions and inserts them synchronously;
     * an exception from the insert propagates before onComplete is reached.
     */
    public final void insertProfile(io.reactivex.CompletableEmitter emitter) {
        AppDatabase.getInstance((Context) this.receiver).queryDB().insertProfile((ArchivingOptions) this.argument);
        emitter.onComplete();
    }

    @Override
    public final void onProgress(long current, long total) {
        ReceiveFragment controller = (ReceiveFragment) this.receiver;
        TransferItem item = (TransferItem) this.argument;
        int position = controller.adapter.indexOfPath(item.realPaths);
        // Progress is updated only while the adapter still shows the item.
        if (position >= 0) {
            // Without an active download disposable the progress resets to 0. Otherwise it is a
            // whole percent: current 512 of total 2048 gives 51200 / 2048 = 25. The long
            // arithmetic keeps current * 100 from overflowing int, and a total of 0 throws
            // ArithmeticException.
            if (controller.downloadDisposables.get(item) == null) {
                item.progress = 0;
            } else {
                item.progress = (int) (current * 100L / total);
            }
            controller.adapter.notifyItemChanged(position);
        }
    }
}
