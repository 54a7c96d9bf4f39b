/*
 * Turns menu action codes into work on the files chosen in SelectionStore: share, open, copy or
 * cut and paste, rename, delete, information, repair and extract. performAction first copies the
 * store's selection into selectedFiles. It then either acts at once or starts a dialog or activity
 * with a request code. handleActivityResult takes those codes back, finishes the work, and in most
 * branches clears the selection and posts a SelectionChangeEvent. The copied selection is shared
 * state: the repair result (request 16) reads it, so performAction must have run on the same
 * instance first.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.InfoArchive;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.RarJni;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog.RepairDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.InfoFilesActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.NewFolderDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.RenameDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class FileActionHandler {
    /**
     * Snapshot of SelectionStore's selection, refreshed at the start of each performAction call;
     * it is null until then, and the callers that check it treat null like an empty selection.
     */
    public LinkedHashMap<String, FileItem> selectedFiles;
    public final Activity activity;
    /**
     * Holds the share subscriptions; onSubscribe creates it lazily, so it stays null until
     * shareFiles has run once.
     */
    public CompositeDisposable disposables;

    public FileActionHandler(Activity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Shows the copy_into_itself toast and changes nothing when the destination is empty or does
     * not exist. Otherwise the selection is cleared and event 2 posted; if the launch throws, the
     * error is shown in a toast and the selection is kept.
     */
    public static void pasteFile(Activity mActivity, String mArchiveFileName) {
        // Request 1111's result passes the chosen folder here, after pasteFiles has queued the
        // in-archive names with setArchive.
        RarCommandLauncher mWrapperInterface = RarCommandLauncher.INSTANCE;

        if (TextUtils.isEmpty(mArchiveFileName) || !new File(mArchiveFileName).exists()) {
            Toast.makeText(mActivity, R.string.copy_into_itself, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mWrapperInterface.launch(mActivity, null, mArchiveFileName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, String.valueOf(e.getLocalizedMessage()), Toast.LENGTH_SHORT).show();
            return;
        }

        SelectionStore.getInstance().clearSelection();

        SelectionChangeEvent.post(2, EventBus.getDefault());
    }

    /**
     * Sets the global refresh flag, then either refreshes a LibraryActivity that is already
     * showing or replaces the current screen with one. isExtract picks the delayed task and, when
     * switching screens, adds the extra_library_tab flag.
     */
    public static void refreshLibrary(FileActionHandler presenter, boolean isExtract) {
        MainActivity.needsLibraryRefresh = true;
        final Activity activity = presenter.activity;
        if (activity instanceof LibraryActivity) {
            LibraryActivity libraryActivity = (LibraryActivity) activity;
            if (isExtract) {
                Handler handler = libraryActivity.handler;
                if (handler != null) {
                    // Both delayed tasks wait 150 ms and are skipped when the activity has no
                    // handler; the immediate reload below still runs.
                    handler.postDelayed(new EventDispatchTask(libraryActivity, 15), 150L);
                }
            } else {
                Handler handler = libraryActivity.handler;
                if (handler != null) {
                    handler.postDelayed(new LibraryReloadTask(libraryActivity, 12), 150L);
                }
            }
            LibraryContract libraryContract = libraryActivity.presenter;
            // The presenter must be a LibraryPresenter for this cast to reach its view.
            if (libraryContract != null) {
                ((LibraryPresenter) libraryContract).view.reload();
            }
        } else {
            final Intent intent = new Intent(activity, LibraryActivity.class);
            if (isExtract) {
                intent.putExtra("extra_library_tab", true);
            }
            // Set in both branches, so the new LibraryActivity always learns that an action
            // finished; finishing the caller removes it from the back stack.
            intent.putExtra("extra_library_action_complete", true);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Unknown action codes fall through the switch and do nothing beyond refreshing selectedFiles.
     * Many cases show no_files_selected and return early when the snapshot is null or empty.
     */
    public final void performAction(int action) {
        Intent intent;
        final Activity mActivity = activity;
        // Taken before the switch so that every case, and later the repair result in
        // handleActivityResult, sees the same selection.
        this.selectedFiles = SelectionStore.getInstance().getSelectedFiles();
        EventBus.getDefault();
        switch (action) {
            case 1:
                shareFiles();
                break;
            case 4:
                if (selectedFiles != null && !selectedFiles.isEmpty()) {
                    // Only the first key in the map's order is opened. openBrowserForArchive
                    // ignores a missing path without a message, yet the selection is cleared
                    // either way.
                    String archiveName = selectedFiles.keySet().toArray(new String[0])[0];
                    openBrowserForArchive(archiveName);
                    SelectionStore.getInstance().clearSelection();
                    SelectionChangeEvent.post(1, EventBus.getDefault());
                }
                break;
            case 5:
                // Action 5 copies and action 6 cuts; pasteFiles reads the selectedFiles set just
                // above.
                pasteFiles(false);
                break;
            case 6:
                pasteFiles(true);
                break;
            case 7:
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                String archiveName = selectedFiles.keySet().toArray(new String[0])[0];
                // Inside an open archive the entry is renamed in it, as ExFile's request 32 does.
                if (mActivity instanceof FileBrowserActivity
                        && ((FileBrowserActivity) mActivity).browserController.archiveMode) {
                    intent = new Intent(mActivity, RenameDialog.class);
                    intent.putExtra("arcname", ((FileBrowserActivity) mActivity).browserController.archiveName);
                    intent.putExtra("fname", archiveName);
                    // Request 22 returns to handleActivityResult, which clears the selection and
                    // announces the rename.
                    mActivity.startActivityForResult(intent, 22);
                    break;
                }
                // Outside an archive the key is a file path, and it must exist on disk before the
                // rename dialog opens.
                if (TextUtils.isEmpty(archiveName) || !new File(archiveName).exists()) {
                    Toast.makeText(mActivity, R.string.error_rename_file, Toast.LENGTH_SHORT).show();
                    return;
                }
                RenameDialog.launchRenameDialog(mActivity, archiveName);
                break;
            case 8:
                //delete from arc or browser
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                Activity activity = mActivity;
                String[] selnames = SelectionStore.getInstance().getSelectedFiles().keySet().toArray(new String[0]);
                int nFiles = selnames.length;
                if (0 == nFiles) {
                    Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                String sQuestion;
                if (nFiles != 1)
                    sQuestion = String.format(StringResources.getString(R.string.ask_del_multiple), nFiles);
                else if (selnames[0].equals("*"))
                    sQuestion = StringResources.getString(R.string.ask_del_entire_arc);
                else if (selnames[0].endsWith("/*"))
                    sQuestion = String.format(StringResources.getString(R.string.ask_del_entire_folder), selnames[0].substring(0, selnames[0].length() - 2));
                else {
                    File fileItem = new File(selnames[0]);
                    // File.getName is empty for a bare '/', so the raw key is shown in that case.
                    String name = !TextUtils.isEmpty(fileItem.getName()) ? fileItem.getName() : selnames[0];
                    sQuestion = String.format(StringResources.getString(R.string.ask_del_single), name);
                }
                // Request 42 in handleActivityResult runs the delete when confirmed, or clears the
                // selection when not.
                MessageBox.show(activity, 1, StringResources.getString(R.string.maincmd_delete), sQuestion, 42);
                break;
            case 9:
                // Inside an open archive, the information action shows the archive's properties.
                if (mActivity instanceof FileBrowserActivity
                        && ((FileBrowserActivity) mActivity).browserController.archiveMode) {
                    ArchiveBrowserFragment browser = ((FileBrowserActivity) mActivity).browserController;
                    intent = new Intent(mActivity, InfoArchive.class);
                    intent.putExtra("arcname", browser.archiveName);
                    intent.putExtra("arcinfo", browser.archiveInfo);
                    mActivity.startActivity(intent);
                    break;
                }
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                selnames = selectedFiles.keySet().toArray(new String[0]);
                if (selnames.length == 0) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(mActivity, InfoFilesActivity.class);
                    intent.putExtra("selnames", selnames);
                    mActivity.startActivityForResult(intent, 25);
                }
                // Cleared right away rather than on return, because the info screen already holds
                // its own array of names; in archive mode above, the selection is left as it is.
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            case 10:
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                Activity a = mActivity;
                String[] fileNames = selectedFiles.keySet().toArray(new String[0]);
                if (fileNames == null || fileNames.length == 0) {
                    Toast.makeText(a, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(a, RepairDialog.class);
                intent.putExtra("selnames", fileNames);
                // The dialog only confirms; request 16 later builds the repair command from
                // selectedFiles, not from this intent.
                a.startActivityForResult(intent, 16);
                break;
            case 11:
                // Runs without checking the selection: an empty LibCmdData is sent as command type
                // 7, and its result comes back as request 18.
                RarJni.LibCmdData cmdData = new RarJni.LibCmdData();
                intent = new Intent(mActivity, BackgroundCommand.class);
                intent.putExtra("cmdoptype", 7);
                intent.putExtra("cmddata", cmdData);
                mActivity.startActivityForResult(intent, 18);
                break;
            case 12:
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                fileNames = selectedFiles.keySet().toArray(new String[0]);

                // Extraction starts at once with an empty destination and a null last argument,
                // and the selection is cleared without waiting for any result.
                ArchiveLauncher.startExtraction(mActivity, "", fileNames, null);

                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            case 13:
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                // hasValidSelection is a second gate beyond non-empty; when it fails the action
                // does nothing and shows no toast.
                if (!SelectionStore.getInstance().hasValidSelection())
                    break;

                fileNames = selectedFiles.keySet().toArray(new String[0]);

                // The last selected name goes in as the second argument, e.g. keys [a.zip, b.rar]
                // give b.rar, with all names passed alongside.
                ArchiveLauncher.openExtractOptions(mActivity, fileNames[fileNames.length - 1], fileNames);
                break;
            case 14:
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(mActivity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                SelectionStore selectionManager = SelectionStore.getInstance();
                if (!selectionManager.hasValidSelection())
                    return;

                LinkedHashMap<String, FileItem> selFiles = selectionManager.getSelectedFiles();
                if (selFiles.isEmpty()) {
                    return;
                }
                fileNames = selFiles.keySet().toArray(new String[0]);
                boolean containsArchived = false;
                // Scans every entry of the store's items map, not only the selected keys, and
                // stops at the first FileInfoItem.
                for (String key : selectionManager.items.keySet()) {
                    if (selectionManager.items.get(key) instanceof FileInfoItem) {
                        containsArchived = true;
                        break;
                    }
                }

                // containsArchived tells the extract screen whether any FileInfoItem was found;
                // the destination is an empty string.
                ExtractLauncher.launchExtract(mActivity, fileNames, "", containsArchived);
                break;
        }
    }

    /**
     * Does nothing, with no message, when the path is empty or missing; the browser opens the path
     * passed as compress_files_found.
     */
    public final void openBrowserForArchive(String fileIn) {
        if (!TextUtils.isEmpty(fileIn) && new File(fileIn).exists()) {
            Intent intent = new Intent(activity, FileBrowserActivity.class);
            intent.putExtra("compress_files_found", fileIn);
            activity.startActivity(intent);
        }
    }

    /**
     * Queues the selected names with setArchive, marked as a cut or a copy, then asks where to
     * paste. Names picked inside an archive go through a folder picker (request 1111, finished by
     * pasteFile). Plain files either show the paste panel in the current browser or open a browser
     * with request 1010.
     */
    public final void pasteFiles(boolean isCut) {
        RarCommandLauncher wrapperInfface = RarCommandLauncher.INSTANCE;
        if (selectedFiles == null || selectedFiles.isEmpty()) {
            Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!SelectionStore.getInstance().getInArchiveSelection().isEmpty()) {
            LinkedHashMap<String, FileItem> inArchiveSelected = SelectionStore.getInstance().getInArchiveSelection();
            if (!inArchiveSelected.isEmpty()) {
                try {
                    // A failed setArchive is only logged, and the folder picker still opens.
                    wrapperInfface.setArchive(null, null, inArchiveSelected.keySet().toArray(new String[0]), isCut);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Intent intent = new Intent(activity, SelectFileActivity.class);
            intent.putExtra("browseflonly", true);
            intent.putExtra("browsef_hide_action", false);
            intent.putExtra("browsetitle", R.string.select_folder);
            // The picker shows folders only and starts at the external storage root; the title is
            // passed as a resource id, not as a string.
            intent.putExtra("browsesrc", Environment.getExternalStorageDirectory().getAbsolutePath());

            activity.startActivityForResult(intent, 1111);
        } else {
            try {
                wrapperInfface.setArchive(null, null, selectedFiles.keySet().toArray(new String[0]), isCut);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (activity instanceof FileBrowserActivity) {
                FileBrowserActivity browserActivity = (FileBrowserActivity) activity;
                ActivityState binding = browserActivity.binding;
                if (binding != null) {
                    SmartFilePickerView pickerView = binding.filePicker;
                    // Without a binding nothing is shown or refreshed, although the names are
                    // already queued.
                    pickerView.moreActionShown = true;
                    ((LinearLayout) pickerView.binding.llPasteProcess).setVisibility(View.VISIBLE);
                    browserActivity.browserController.refresh();
                }
            } else {
                Intent intent = new Intent(activity, FileBrowserActivity.class);
                intent.putExtra("k_start_filebrowser_copy", true);
                activity.startActivityForResult(intent, 1010);
            }
        }
    }

    /**
     * loadFiles builds the Uri list on an io thread, and the result arrives on the main thread. An
     * empty list sends nothing and keeps the selection; an error shows library_share_error and
     * also keeps it.
     */
    public final void shareFiles() {
        Single.create((SingleOnSubscribe<Object>) new ActionDispatcher2(this, 10)::loadFiles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(d);
                    }

                    @Override
                    public final void onSuccess(Object mUris) {
                        // The value is cast to List of Uri here and to ArrayList below, so
                        // loadFiles must emit an ArrayList<Uri>.
                        List<Uri> mUrisArray = (List<Uri>) mUris;
                        if (mUrisArray.isEmpty()) return;
                        Activity activity = FileActionHandler.this.activity;
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND_MULTIPLE");
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList<Uri>) mUrisArray);
                        intent.setType("*/*");
                        try {
                            // Request 1001. When no app can take the share, the failure is only
                            // logged; the selection is cleared in both cases.
                            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.library_feature_share)), 1001);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        SelectionStore.getInstance().clearSelection();
                        SelectionChangeEvent.post(1, EventBus.getDefault());
                    }

                    @Override
                    public final void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(FileActionHandler.this.activity, R.string.library_share_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Handles the results of the activities started by this handler
    public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode -1 is RESULT_OK and 0 is RESULT_CANCELED. Requests with no case here, such as
        // 18, 25, 1001 and 1010, are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == -1 && intent != null) {
                    ExtractLauncher.handleResult(activity, intent);
                }
                // Requests 1 and 2 clear the selection whatever the result, cancel included.
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            case 2:
                if (resultCode == -1 && intent != null) {
                    ArchiveLauncher.extractSelectedFiles(activity, "", intent);
                }
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            case 4:
                if (resultCode == -1 && intent != null) {
                    intent.getStringExtra("extra_cloud_path");
                    // The success dialog appears only when the returned archive path exists on
                    // disk; otherwise the result is dropped without a message.
                    String samplePath = intent.getStringExtra("arcname");
                    if (samplePath == null || TextUtils.isEmpty(samplePath)) {
                        return;
                    }
                    if (new File(samplePath).exists()) {
                        NotificationDialog dialog = new NotificationDialog(activity);
                        dialog.setContent(
                                R.string.noti_compress_success_title, R.string.noti_compress_success_message,
                                new NotificationDialog.NotificationCallback() {
                                    @Override
                                    public final void onConfirm() {
                                        // refreshLibrary runs from this method only when
                                        // showAd returns false.
                                        if (InterstitialAdManager.getInstance(activity).showAd(new ActionDispatcher(FileActionHandler.this, 10))) {
                                            return;
                                        }
                                        refreshLibrary(FileActionHandler.this, false);
                                    }
                                });
                        dialog.show();
                    }
                }
                break;
            case 5:
                if (resultCode == -1 && intent != null) {
                    String extractPath = intent.getStringExtra("destpath");
                    intent.getStringExtra("extra_cloud_path");
                    if (TextUtils.isEmpty(extractPath)) {
                        return;
                    }
                    // Same flow as request 4, but for the extraction folder, and refreshLibrary
                    // gets isExtract true.
                    if (new File(extractPath).exists()) {
                        NotificationDialog dialog = new NotificationDialog(activity);
                        dialog.setContent(
                                R.string.noti_extract_success_title, R.string.noti_extract_success_message,
                                new NotificationDialog.NotificationCallback() {
                                    @Override
                                    public final void onConfirm() {
                                        if (InterstitialAdManager.getInstance(activity).showAd(new ShowExtractCallback(FileActionHandler.this, 12))) {
                                            return;
                                        }
                                        refreshLibrary(FileActionHandler.this, true);
                                    }
                                });
                        dialog.show();
                    }
                }
                break;
            case 6:
                // Requests 6 and 7 only clear the selection; they differ in the event code they
                // post, 1 or 2.
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            case 7:
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(2, EventBus.getDefault());
                break;
            // The repair runs only on RESULT_OK, and the names come from the snapshot taken in
            // performAction.
            case 16: {
                if (selectedFiles == null || selectedFiles.isEmpty()) {
                    Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] fileNames = selectedFiles.keySet().toArray(new String[0]);
                // toArray never returns null, so this tests for a non-empty array. The destination
                // comes from the first name only, even when several archives are repaired, and the
                // result returns as request 17.
                if (resultCode == -1 && (fileNames == null || fileNames.length != 0)) {
                    RarJni.LibCmdData cmdData = new RarJni.LibCmdData();
                    cmdData.fileNames = fileNames;
                    cmdData.destPath = PathUtils.getParentPath(fileNames[0]);
                    Intent repairIntent = new Intent(activity, BackgroundCommand.class);
                    repairIntent.putExtra("cmdoptype", 6);
                    repairIntent.putExtra("cmddata", cmdData);
                    activity.startActivityForResult(repairIntent, 17);
                }
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            }
            case 17:
                if (resultCode == -1 && intent != null) {
                    String path = intent.getStringExtra("arcname");
                    if (path != null) {
                        // The repaired archive named by arcname opens in the browser if it exists
                        // on disk; nothing clears the selection here.
                        openBrowserForArchive(path);
                    }
                }
                break;
            case 19:
                if (resultCode == -1) {
                    // On RESULT_OK the returned foldername goes to NewFolderDialog.createFolder;
                    // other results do nothing.
                    final String folderName = intent.getStringExtra("foldername");
                    NewFolderDialog.createFolder(activity, folderName);
                }
                break;
            case 20:
                // Cleared on OK and on cancel; any other result code keeps the selection.
                if (resultCode == -1 || resultCode == 0) {
                    SelectionStore.getInstance().clearSelection();
                    SelectionChangeEvent.post(1, EventBus.getDefault());
                }
                break;
            case 22:
                // Cancel clears and posts event 1. On OK the selection is cleared without a
                // SelectionChangeEvent, and a FileChangeEvent is posted instead.
                if (resultCode == 0) {
                    SelectionStore.getInstance().clearSelection();
                    SelectionChangeEvent.post(1, EventBus.getDefault());
                    return;
                }
                if (resultCode == -1 && intent != null) {
                    SelectionStore.getInstance().clearSelection();
                    final String oldFileName = intent.getStringExtra("old_path");
                    final String newFileName = intent.getStringExtra("fname");
                    // The stored path update runs on an io thread and only logs its errors; the
                    // event below is posted at once, without waiting for the update to finish.
                    RenameHelper.updateRenamedPath(activity, oldFileName, newFileName)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> { }, Throwable::printStackTrace);

                    final EventBus bus = EventBus.getDefault();

                    bus.post(new FileChangeEvent(oldFileName, newFileName));
                }
                break;
            case 24:
                if (resultCode == -1) {
                    shareFiles();
                }
                break;
            case 42:
                if (resultCode == -1) {
                    try {
                        // On confirm the method returns right after starting the delete, so the
                        // selection is not cleared here; a thrown exception is only logged.
                        DeleteActions.deleteFromArchive(activity, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                //cancel & remove all selection
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(2, EventBus.getDefault());
                break;
            case 1111: {
                // destination folder chosen for pasting
                SelectionStore manager = SelectionStore.getInstance();
                // A cancelled pick, or one with no intent, clears the selection and posts event 1.
                if (intent == null || resultCode != -1) {
                    manager.clearSelection();
                    SelectionChangeEvent.post(1, EventBus.getDefault());
                    return;
                }

                // Without a network connection the method returns and keeps the selection.
                if (!KeyboardUtils.isNetworkAvailable(activity)) {
                    ToastHelper.show(activity, R.string.no_network_connection);
                    return;
                }
                final String pathPaste = intent.getStringExtra("browseres");

                manager.getInArchiveSelection();
                // pasteFile runs only for in-archive names and posts event 2 on success. Event 1
                // follows below in every case, after the selection is cleared again.
                if (!manager.getInArchiveSelection().isEmpty()) {
                    pasteFile(activity, pathPaste);
                }

                manager.clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            }
        }
    }
}
