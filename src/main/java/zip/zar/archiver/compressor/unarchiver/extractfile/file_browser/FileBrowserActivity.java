/*
 * Hosts a file browser that can also list and edit the contents of an archive, and routes the
 * results of the screens it starts. onCreate first checks the storage permissions, then builds the
 * view binding and creates a shared FileOpener and an ArchiveBrowserFragment. It then either
 * handles a launch intent or restores saved state, and finally loads a native ad. Results from
 * other activities pass through onActivityResult, then ExFile, then the dispatchActivityResult
 * switch, which drives browserController, the SelectionStore singleton and EventBus selection
 * events. The closeOnDone flag ties these flows together: once set, a cancelled extraction or a
 * confirmed completion dialog ends the activity through finishWithResult.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import ad.mediator.GenericAdMediator;
import ad.mediator.channel.applovin.AppLovinNativeOptions;
import ad.mediator.channel.fan.FANNativeOptions;
import ad.mediator.nativead.NativeAdMediator;
import ad.mediator.nativead.NativeAdMediatorView;
import ad.mediator.nativead.NativeAdViewOptions;
import ad.mediator.nativead.template.NativeTemplate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralnevex.rar.App;
import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.InfoArchive;
import com.ralnevex.rar.ListItem;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.RarJni;
import com.ralnevex.rar.receiver.CleanTemp;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity;
import unnamed.AnalyticsBridge;
import unnamed.ViewFinder;
import unnamed.ViewOptions;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.SelectionChangeEvent;
import unnamed.Analytics;
import unnamed.NotificationDialog;
import unnamed.ResultHolder;
import unnamed.SelectionStore;
import unnamed.FileChangeEvent;
import unnamed.AdConfig;
import unnamed.PathUtils;
import unnamed.ToastHelper;
import unnamed.KeyboardUtils;
import unnamed.ClickHandler2;
import unnamed.FileActionHandler;
import unnamed.PostExecuteRunnable;
import unnamed.RarCommandLauncher;
import unnamed.ExtractLauncher;
import unnamed.FileBrowser;
import androidx.core.app.ActivityCompat;
import unnamed.DeleteActions;
import unnamed.ArchiveLauncher;
import unnamed.ActivityState;
import unnamed.StringResources;
import unnamed.DispatchRunnable2;
import unnamed.InterstitialAdManager;
import androidx.core.content.ContextCompat;
import unnamed.ClipboardActions;
import unnamed.ArchiveBrowserFragment;
import ad.mediator.nativead.NativeAdMediatorListenerImpl;
import unnamed.ShowExtractCallback;
import unnamed.LibraryReloadTask;
import unnamed.ActionDispatcher2;
import unnamed.IconCache;
import unnamed.AdPriorities;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.RemoteConfig;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.FileOpener;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.NewFolderDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Most fields are public so that helper classes given this activity can reach browserController,
 * binding and externalCardState directly.
 */
public class FileBrowserActivity extends BaseActivity {
    /**
     * Set to true by openPaths in extract mode and restored from saved state. While true, a
     * cancelled extract result (request codes 1 and 2) and a confirmed completion dialog (codes 4
     * and 5) finish the activity with RESULT_OK.
     */
    public boolean closeOnDone;
    /**
     * Built in onCreate only after every required view is found. It stays null if the permission
     * check finishes the activity early, which is why handleBackgroundIntent and onUpdateFileEvent
     * test it.
     */
    public ActivityState binding;
    /**
     * onKeyDown posts backRunnable here after the long-press timeout, and onKeyUp removes it. The
     * runnable therefore only runs if the back key is held at least that long.
     */
    public Handler backHandler = new Handler(Looper.getMainLooper());
    public LibraryReloadTask backRunnable = new LibraryReloadTask(this, 11);
    /**
     * Shared with browserController through its constructor. Its filePath and lastOpenedTime are
     * saved and restored across recreation, and the time is reset to 0 in onPause and onResume
     * once it is old enough.
     */
    public FileOpener externalCardState;
    /**
     * Holds the current ad. loadNativeAd destroys the old one before building a replacement, and
     * onDestroy destroys it.
     */
    public NativeAdMediator nativeAdMediator;
    /**
     * Stops the write-permission request from being repeated. It is saved under "reqPrmDlg" so
     * that a recreated activity does not ask again while a request is open, and it is cleared when
     * the result for request code 1 arrives.
     */
    public boolean permissionDialogShown = false;
    /**
     * Carries the delayed follow-up after folder creation (request code 19). onDestroy removes its
     * pending callbacks so that follow-up cannot run after the activity is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ArchiveBrowserFragment browserController;
    public AnalyticsBridge browserAdapter;
    public static final int DEFAULT_VALUE = 0;

    static {
        // The load error is printed and not rethrown, so the class still initializes when the
        // native library is missing.
        try {
            System.loadLibrary("ralnevex_rar");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe wrapper, because several result handlers can run before browserController exists.
     */
    public final void setBrowserBusy(boolean value) {
        ArchiveBrowserFragment b = browserController;
        if (b != null) {
            b.setBusy(value);
        }
    }

    /**
     * Handles two intent extras, and the archive path takes precedence when both are set. An
     * archive is shown in its parent folder and scrolled to by its full path. A folder path is
     * opened itself, with false as the second navigateTo argument, and scrolled to by its own file
     * name.
     */
    public final void handleOpenIntent(Intent intent) {
        if (intent == null || browserController == null) {
            return;
        }
        String archive = intent.getStringExtra("compress_files_found");
        String folderPath = intent.getStringExtra("extracted_files_found");
        // The card root may be null or empty. Either case makes setSdCard receive false, so only a
        // non-empty root that prefixes the path turns SD-card mode on.
        String cardRoot = ExternalCard.getCardPath(false);
        if (archive != null && !TextUtils.isEmpty(archive)) {
            binding.filePicker.hidePanels();
            browserController.setSdCard(cardRoot != null && !TextUtils.isEmpty(cardRoot) && archive.startsWith(cardRoot));
            String FolderPath = PathUtils.getParentPath(archive);
            // Navigates only when the parent differs from the folder already shown, so reopening
            // an archive from the same folder keeps the current listing.
            if (!FolderPath.equals(browserController.currentDir)) {
                browserController.navigateTo(FolderPath, true, true);
            }
            // Marked busy before scrolling. Other result handlers such as codes 7, 20 and 22 clear
            // the busy state later.
            browserController.setBusy(true);
            browserController.scrollToFile(archive);
        } else if (folderPath != null && !TextUtils.isEmpty(folderPath)) {
            binding.filePicker.hidePanels();
            browserController.setSdCard(cardRoot != null && !TextUtils.isEmpty(cardRoot) && folderPath.startsWith(cardRoot));
            browserController.navigateTo(folderPath, false, true);
            browserController.setBusy(true);
            browserController.scrollToFile(PathUtils.getFileName(folderPath));
        }
    }

    /**
     * Handles the request codes that ExFile.onActivityResult did not consume. Codes without a case
     * fall through doing nothing, and any exception thrown here is caught and printed by
     * onActivityResult.
     */
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Extraction result. On success it resets the scroll state and passes the data to
            // ExtractLauncher.handleResult. On any other result it finishes only if closeOnDone is
            // set. In every case the panels are hidden and the archive is reopened, and failures
            // there are printed rather than propagated.
            case 1:
                if (resultCode == RESULT_OK) {
                    browserController.resetScrollState();
                    ExtractLauncher.handleResult(this, data);
                } else if (closeOnDone) {
                    finishWithResult();
                }
                try {
                    binding.filePicker.hidePanels();
                    browserController.reopenArchive(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same flow as code 1, but a successful result goes to
            // ArchiveLauncher.extractSelectedFiles with an empty string argument.
            case 2:
                if (resultCode == RESULT_OK) {
                    browserController.resetScrollState();
                    if (browserController != null) {
                        ArchiveLauncher.extractSelectedFiles(this, "", data);
                    }
                } else if (closeOnDone) {
                    finishWithResult();
                }
                try {
                    binding.filePicker.hidePanels();
                    browserController.reopenArchive(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Compression result. The success dialog appears only when the file named by "arcname"
            // exists. A null or empty name returns straight away, which also skips the trailing
            // break.
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    data.getStringExtra("extra_cloud_path");
                    String str2 = data.getStringExtra("arcname");
                    if (TextUtils.isEmpty(str2)) {
                        return;
                    }
                    File file = new File(str2);
                    if (file.exists()) {
                        NotificationDialog dialog = new NotificationDialog(this);
                        dialog.setContent(R.string.noti_compress_success_title, R.string.noti_compress_success_message, new NotificationDialog.NotificationCallback() {

                            @Override
                            public final void onConfirm() {
                                // If the interstitial reports that it is showing,
                                // ShowExtractCallback handles the follow-up and nothing else
                                // happens here.
                                if (InterstitialAdManager.getInstance(FileBrowserActivity.this).showAd(new ShowExtractCallback(FileBrowserActivity.this, 14))) {
                                    return;
                                }
                                // openLibrary already calls finish(). When closeOnDone is set,
                                // finishWithResult then also completes the ResultHolder and sets
                                // RESULT_OK before finishing.
                                openLibrary(FileBrowserActivity.this, false);
                                if (closeOnDone) {
                                    finishWithResult();
                                }
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            // Extraction-to-folder result. It mirrors code 4 but reads "destpath", uses
            // ActionDispatcher2 as the ad callback and opens the library with the tab extra set to
            // true.
            case 5:
                if (resultCode == RESULT_OK && data != null) {
                    String destPath = data.getStringExtra("destpath");
                    if (destPath == null || TextUtils.isEmpty(destPath)) {
                        return;
                    }
                    if (new File(destPath).exists()) {
                        NotificationDialog dialog = new NotificationDialog(this);
                        dialog.setContent(R.string.noti_extract_success_title, R.string.noti_extract_success_message, new NotificationDialog.NotificationCallback() {
                            @Override
                            public final void onConfirm() {
                                if (InterstitialAdManager.getInstance(FileBrowserActivity.this).showAd(new ActionDispatcher2(FileBrowserActivity.this, 12))) {
                                    return;
                                }
                                openLibrary(FileBrowserActivity.this, true);
                                if (closeOnDone) {
                                    finishWithResult();
                                }
                            }
                        });
                        dialog.show();
                    }
                }
                break;
            // Clears the shared selection and posts selection event 1, which other result cases
            // also post after clearing.
            case 6:
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            // Unlike code 6, the selection is kept: busy is cleared, the panels are hidden and
            // event 2 is posted.
            case 7:
                setBrowserBusy(false);
                binding.filePicker.hidePanels();
                SelectionChangeEvent.post(2, EventBus.getDefault());
                break;
            // Result of listing an archive, read from "rarx", which defaults to 7 when absent.
            // Value 1 shows an out-of-memory toast and stops. Value 0 with a pending listing moves
            // it into the browser. Value 0 without one shows an interrupt error. Value 6 hands the
            // file to an external app. For example, rx 6 with reportOpenErrors false opens the
            // file externally without a message box and then reaches the reload check below.
            case 8:
                if (resultCode == RESULT_OK) {
                    ArchiveBrowserFragment browser = browserController;
                    int rx = data.getIntExtra("rarx", 7);
                    if (rx == 1) {
                        Toast.makeText(browser.activity, R.string.error_out_of_memory, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The listing is handed over through App.arcListResult. Nulling that field
                    // after copying the reference into allItems makes sure each listing is
                    // consumed once, so a later result with rx 0 and no new listing takes the
                    // interrupt-error branch instead.
                    if (rx == 0 && browser.app.arcListResult != null) {
                        browser.resetScrollState();
                        browser.archiveMode = true;
                        browser.archiveInfo = (InfoArchive.ArcInfo) data.getSerializableExtra("arcinfo");
                        App app = browser.app;
                        browser.allItems = app.arcListResult;
                        app.arcListResult = null;
                        browser.rebuildItemList();
                        break;
                    }
                    if (rx == 0) {
                        MessageBox.show(browser.activity, 0, StringResources.getString(R.string.error_title), StringResources.getString(R.string.error_system_interrupt), 44);
                    }
                    if (rx == 6) {
                        // reportOpenErrors is set by openPaths when it opens a single non-folder
                        // path, so the "not an archive" message appears only for files the user
                        // explicitly asked to open.
                        if (browser.reportOpenErrors) {
                            MessageBox.show(browser.activity, 0, StringResources.getString(R.string.error_title), String.format(StringResources.getString(R.string.error_not_archive), browser.archiveName), 44);
                        }
                        FileOpener opener = browser.externalFileOpener;
                        opener.filePath = browser.archiveName;
                        opener.openWithExternalApp();
                    }
                    // Reload only when nothing has been listed yet (lastLoadTime is 0) or the file
                    // list is gone; otherwise the current listing is kept.
                    if (browser.lastLoadTime == 0 || browser.app.fileList == null) {
                        browser.reopenArchive(false);
                    }
                }
                break;
            // externalCardState.openWithExternalApp acts on the FileOpener's stored state, which
            // onCreate may have restored from "fileToOpen".
            case 15:
                if (resultCode == RESULT_OK) {
                    externalCardState.openWithExternalApp();
                }
                break;
            // Builds a background command. In archive mode the single name is the archive's
            // directory; otherwise it is the current selection. With no names, nothing is launched
            // and the selection is kept. The destination is the parent of the first name, and the
            // BackgroundCommand activity is started with operation type 6, its result returning as
            // code 17.
            case 16:
                if (resultCode == RESULT_OK) {
                    browserController.resetScrollState();
                    ArchiveBrowserFragment browser = browserController;
                    RarJni.LibCmdData cmdData = new RarJni.LibCmdData();
                    if (browser.archiveMode) {
                        cmdData.fileNames = new String[]{browser.getArchiveDir()};
                    } else {
                        cmdData.fileNames = browser.getSelectedNames(false);
                    }
                    if (cmdData.fileNames.length != 0) {
                        cmdData.destPath = PathUtils.getParentPath(cmdData.fileNames[0]);
                        Intent commandIntent = new Intent(this, BackgroundCommand.class);
                        commandIntent.putExtra("cmdoptype", 6);
                        commandIntent.putExtra("cmddata", cmdData);
                        startActivityForResult(commandIntent, 17);
                    }
                } else {
                    SelectionStore.getInstance().clearSelection();
                    SelectionChangeEvent.post(1, EventBus.getDefault());
                }
                break;
            // Follows code 16. Busy is set before anything else. On success the browser moves to
            // the new archive's parent folder if needed and scrolls to it. The selection is
            // cleared for every result.
            case 17:
                setBrowserBusy(true);
                if (resultCode == RESULT_OK && data != null) {
                    String newArc = data.getStringExtra("arcname");
                    if (newArc != null) {
                        String pathToParentFolder = PathUtils.getParentPath(newArc);
                        if (!pathToParentFolder.equals(browserController.currentDir)) {
                            browserController.navigateTo(pathToParentFolder, true, true);
                        }
                        browserController.scrollToFile(newArc);
                    }
                }
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
            // Folder-name result. A real folder is created only outside archive mode, but
            // PostExecuteRunnable is posted in both modes, 250 ms later, with the same name.
            case 19:
                String newFolderName;
                if (resultCode == RESULT_OK) {
                    newFolderName = data.getStringExtra("foldername");
                    if (!browserController.archiveMode) {
                        NewFolderDialog.createFolder(this, newFolderName);
                    }
                    Handler handler = mainHandler;
                    if (handler != null) {
                        handler.postDelayed(new PostExecuteRunnable(this, newFolderName, 14), 250);
                    }
                }
                break;
            // Results other than OK and CANCELED are ignored. For those two, busy is cleared and
            // the browser scrolls to "fname" when data carries one.
            case 20:
                String fileName;
                if (resultCode != RESULT_OK && resultCode != RESULT_CANCELED) {
                    break;
                }
                setBrowserBusy(false);
                fileName = null;
                if (data != null)
                    fileName = data.getStringExtra("fname");
                if (fileName != null) {
                    browserController.scrollToFile(fileName);
                }
                break;
            case 21:
                browserController.setBusy(false);
                // recreate() only schedules the relaunch, so the preference edits below still run
                // before this method returns.
                recreate();
                SharedPreferences sp = SystemF.getSharedPref();
                // 如果关闭了archive history：
                if (!sp.getBoolean("prefs_archistory", true)) {//prefs_archistory记录配置名
                    SharedPreferences.Editor editor = sp.edit();
                    SystemF.prefStringsSave(editor, "ArcHistory", new ArrayList<String>());//删除历时记录
                    editor.apply();//提交SharedPreferences
                }
                // 如果 关闭最近文件夹：
                if (!sp.getBoolean("prefs_extr_folder_history", true)) {//prefs_extr_folder_history记录配置名
                    SharedPreferences.Editor editor = sp.edit();
                    SystemF.prefStringsSave(editor, "ExtrPathHistory", new ArrayList<String>());
                    editor.apply();
                }
                break;
            // A cancelled result undoes a selection that was made automatically and refreshes the
            // adapter. A success scrolls to the returned "fname". Both paths hide the panels and
            // post event 2 without clearing the selection.
            case 22:
                if (resultCode != RESULT_OK) {
                    if (browserController.autoSelected) {
                        browserController.selectAll(false);
                        browserController.autoSelected = false;
                        browserController.updateAdapter();
                    }
                } else {
                    String newFileName = data.getStringExtra("fname");
                    setBrowserBusy(false);
                    browserController.scrollToFile(newFileName);
                }
                binding.filePicker.hidePanels();
                SelectionChangeEvent.post(2, EventBus.getDefault());
                break;
            // Shares every entry of the FileOpener's current path through ACTION_SEND_MULTIPLE,
            // with each path converted by opener.toUri and read and write grants attached.
            case 24:
                if (resultCode == RESULT_OK) {
                    FileOpener opener = externalCardState;
                    ArrayList<String> paths = new ArrayList<>();
                    // Only the direct entries of filePath are shared, not subfolders. listFiles
                    // returns null when it is not a readable directory, which ends in the "no
                    // files" toast.
                    File[] files = new File(opener.filePath).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            paths.add(file.getAbsolutePath());
                        }
                    }
                    // With exactly one path the chooser title includes that file's name, for
                    // example "a.txt" for a folder holding only that file. With two or more paths
                    // the generic send title is used.
                    String[] sendPaths = paths.toArray(new String[0]);
                    if (sendPaths.length == 0) {
                        ToastHelper.show(opener.activity, R.string.no_files_selected);
                    } else {
                        ArrayList uris = new ArrayList<>();
                        for (String sendPath : sendPaths) {
                            uris.add(opener.toUri(sendPath));
                        }
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        sendIntent.setType("*/*");
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            opener.activity.startActivity(Intent.createChooser(sendIntent,
                                    sendPaths.length == 1
                                            ? String.format(StringResources.getString(R.string.send_filename), PathUtils.getFileName(sendPaths[0]))
                                            : StringResources.getString(R.string.maincmd_send)));
                        } catch (ActivityNotFoundException e) {
                            // The toast names filePath, falling back to the first shared path
                            // when it is null.
                            if (opener.filePath == null) {
                                opener.filePath = sendPaths[0];
                            }
                            ToastHelper.show(opener.activity,
                                    String.format(StringResources.getString(R.string.no_app_to_send), PathUtils.getFileName(opener.filePath)));
                        }
                        // Set after the share attempt whether or not a chooser could be shown. It
                        // is not set when there was nothing to share.
                        opener.activity.browserController.refreshPending = true;
                    }
                }
                break;
            // On success scrolls to "fname" and marks the browser busy. The automatic selection is
            // undone for every result code.
            case 25:
                if (resultCode == RESULT_OK) {
                    String file = data.getStringExtra("fname");
                    if (file != null) {
                        browserController.setBusy(true);
                        browserController.scrollToFile(file);
                    }
                }
                ArchiveBrowserFragment browser = browserController;
                if (browser.autoSelected) {
                    browser.selectAll(false);
                    browser.autoSelected = false;
                    browser.updateAdapter();
                }
                break;
            // Navigates only when a folder name came back; a missing name leaves the view
            // unchanged.
            case 27:
                if (resultCode == RESULT_OK) {
                    String folder = data.getStringExtra("foldername");
                    if (folder != null) {
                        browserController.navigateTo(folder, true, true);
                    }
                }
                break;
            // When "arcname" is present, that archive is opened at the inner path "foldername",
            // which may be null. Otherwise the browser navigates to "foldername".
            case 30:
                if (resultCode == RESULT_OK && data != null) {
                    String archiveName = data.getStringExtra("arcname");
                    String intoPath = data.getStringExtra("foldername");
                    if (archiveName != null) {
                        browserController.openArchive(archiveName, intoPath);
                    } else {
                        browserController.navigateTo(intoPath, true, true);
                    }
                }
                break;
            // On confirmation, entries are deleted from the archive named by getArchiveDir, and
            // failures are printed. On cancel the selection is cleared.
            case 42:
                if (resultCode == RESULT_OK) {
                    try {
                        browserController.resetScrollState();
                        DeleteActions.deleteFromArchive(this, browserController.getArchiveDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    SelectionStore.getInstance().clearSelection();
                    SelectionChangeEvent.post(1, EventBus.getDefault());
                }
                break;
            // Ends the activity with RESULT_OK whatever the result code.
            case 43:
                finishWithResult();
                break;
            // Paths come from "openextnames", and "openextsend" chooses the extract branch of
            // openPaths. A cancelled or data-less result finishes the activity.
            case 47:
                if (resultCode == RESULT_OK && data != null) {
                    String[] arrayPaths = data.getStringArrayExtra("openextnames");
                    boolean foldersAsArc = data.getBooleanExtra("openextsend", false);
                    openPaths(arrayPaths, foldersAsArc);
                } else {
                    finishWithResult();
                }
                break;
            // Paste-to-destination result. A cancel or missing data clears the selection. Without
            // a network the selection is kept and only a toast is shown. Otherwise the selected
            // files are pasted into "browseres" and the selection is then cleared.
            case 1111:
                SelectionStore selectionStore = SelectionStore.getInstance();
                if (data == null || resultCode != RESULT_OK) {
                    selectionStore.clearSelection();
                    SelectionChangeEvent.post(1, EventBus.getDefault());
                    break;
                }
                if (!KeyboardUtils.isNetworkAvailable(this)) {
                    ToastHelper.show(this, R.string.no_network_connection);
                    break;
                }
                String path = data.getStringExtra("browseres");
                if (!selectionStore.getSelectedFiles().isEmpty()) {
                    FileActionHandler.pasteFile(this, path);
                }
                SelectionStore.getInstance().clearSelection();
                SelectionChangeEvent.post(1, EventBus.getDefault());
                break;
        }
    }

    /**
     * In archive mode only formats 0 and 1 reach DeleteActions.confirmDelete, and any other format
     * shows a warning. Outside archive mode the confirmation is shown directly. Any exception is
     * printed and swallowed.
     */
    public final void showArchiveOptions() {
        try {
            ArchiveBrowserFragment b = browserController;
            if (b.archiveMode && b.archiveInfo.arcFormat != 0 && b.archiveInfo.arcFormat != 1) {
                MessageBox.show(this, 0, StringResources.getString(R.string.warning), StringResources.getString(R.string.error_rar_zip_only), 44);
            } else {
                DeleteActions.confirmDelete(this, b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "k_start_background_command" defaults to true, so any non-null intent without that extra
     * brings BackgroundCommand to the front whenever an instance of it exists.
     */
    public final void handleBackgroundIntent(Intent intent) {
        boolean hasRunningJobs = intent != null && intent.getBooleanExtra("k_start_background_command", true) && BackgroundCommand.getInstance() != null;
        if (hasRunningJobs) {
            startActivity(new Intent(this, BackgroundCommand.class));
        }

        // Copy mode is entered only when the extra is true and the views are bound. onCreate calls
        // this after binding, and the refresh further down relies on the paste flag being set here.
        boolean startFileBrowserCopy = intent != null && intent.getBooleanExtra("k_start_filebrowser_copy", false);
        if (startFileBrowserCopy && binding != null) {
            SmartFilePickerView picker = binding.filePicker;
            picker.moreActionShown = true;
            ((LinearLayout) picker.binding.llPasteProcess).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens or extracts the given paths. A null or empty array does nothing. Any null element
     * shows the "no files selected" box and stops before any navigation.
     */
    public final void openPaths(String[] arrayFilePath, boolean extractFlag) {
        if (arrayFilePath == null || arrayFilePath.length == 0) {
            return;
        }
        for (String filePath : arrayFilePath) {
            if (filePath == null) {
                MessageBox.show(this, 0, "", StringResources.getString(R.string.no_files_selected), 43);
                return;
            }
        }

        if (extractFlag) {
            if (browserController == null) {
                return;
            }
            // The folder of the first path is shown when it is writable; otherwise the current
            // archive or folder is reopened.
            String destPath = PathUtils.getParentPath(arrayFilePath[0]);
            if (SystemF.isPathWritable(destPath)) {
                browserController.navigateTo(destPath, true, true);
            } else {
                browserController.reopenArchive(false);
            }
            browserController.fixedSelection = arrayFilePath;
            // Pre-selection is skipped for more than 30 paths, although fixedSelection is still
            // set. Matching uses file names only. For example, paths "/d/a.zip" and "/d/b.zip"
            // select every non-dummy list item named "a.zip" or "b.zip" in whatever fileList holds
            // right after the navigation above.
            if (arrayFilePath.length <= 30) {
                int pathLength = arrayFilePath.length;
                String[] fileNames = new String[pathLength];
                for (int i = 0; i < arrayFilePath.length; i++)
                    fileNames[i] = PathUtils.getFileName(arrayFilePath[i]);
                for (ListItem li : browserController.fileList) {
                    if (!li.isDummy()) {
                        for (int i = 0; i < pathLength; i++)
                            if (li.name.equals(fileNames[i])) {
                                li.selected = true;
                                break;
                            }
                    }
                }
                browserController.recyclerView.getAdapter().notifyDataSetChanged();
                if (pathLength > 0)
                    browserController.scrollToFile(fileNames[0]);
            }
            // From here on, a cancelled or confirmed extraction result closes this activity
            // through the result handlers.
            closeOnDone = true; // 自动关闭
            // Exactly one path accepted by PathUtils.isArchive goes to
            // ArchiveLauncher.openExtractOptions; any other set goes to ExtractLauncher.launchExtract into
            // destPath.
            if (arrayFilePath.length == 1 && PathUtils.isArchive(arrayFilePath[0])) {
                ArchiveLauncher.openExtractOptions(this, "", arrayFilePath);
            } else {
                // 解压缩
                ExtractLauncher.launchExtract(this, arrayFilePath, destPath, false);
            }
        } else {
            if (browserController == null) {
                return;
            }
            // Only the first path is used outside extract mode.
            String arcName = arrayFilePath[0];
            boolean isFolder = new File(arcName).isDirectory();
            if (isFolder) {
                int folderNameLen = arcName.length();
                // One trailing slash is trimmed from a directory path, but the root "/" is kept.
                // For example, "/sdcard/Dl/" becomes "/sdcard/Dl".
                if (arcName.endsWith("/") && !arcName.equals("/")) {
                    folderNameLen--;
                }
                browserController.navigateTo(arcName.substring(0, folderNameLen), true, true);
            } else {
                // Any other path is opened as an archive with an empty inner path. Setting
                // reportOpenErrors afterwards lets the later code-8 result report a file that is
                // not an archive.
                browserController.openArchive(arcName, "");
                browserController.reportOpenErrors = true;
            }
        }
    }

    /**
     * Request code 612 is handled before ExFile sees the result: the cart state is updated and the
     * archive is reopened. Every other code goes to ExFile first and reaches the switch only when
     * ExFile returns false.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 612) {
            binding.filePicker.updateCartState();
            browserController.reopenArchive(false);
            return;
        }
        if (!ExFile.onActivityResult(this, requestCode, resultCode, data)) {
            try {
                dispatchActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An open search is closed and nothing else happens. Otherwise paste mode, if active, is ended
     * and event 1 is posted, and the activity then leaves in both cases. With no MainActivity
     * instance it starts one and finishes without a result; otherwise it finishes with RESULT_OK.
     */
    @Override
    public final void onBackPressed() {
        if (browserController.searchVisible) {
            browserController.setSearchVisible(false);
            return;
        }
        if (binding.filePicker.moreActionShown) {
            browserController.finishPasteMode();
            binding.filePicker.hideMorePanel();
            SelectionChangeEvent.post(1, EventBus.getDefault());
        }
        if (MainActivity.instance == null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finishWithResult();
        }
    }

    /**
     * Runs in a fixed order: permission check, view lookup, binding, preferences and thumbnails,
     * browser creation, permission request, background intent, then either open-intent handling or
     * state restore, and finally the ad. The later steps depend on binding and browserController
     * existing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either storage permission is missing, the event is logged and the activity finishes
        // before any content is set, leaving binding and browserController null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            mFirebaseAnalytics.logEvent("NOT_PERMISSION_FILEBROWSER", null);
            Toast.makeText(this, "Not permission!", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        android.view.LayoutInflater layoutInflater = this.getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.activity_file_browser, null, false);
        SmartFilePickerView filePicker = (SmartFilePickerView) ViewFinder.findChildViewById(rootView, R.id.cm_file_manage);
        AppCompatEditText edtSearch = (AppCompatEditText) ViewFinder.findChildViewById(rootView, R.id.edt_search);
        FrameLayout flTreeFile = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.fl_tree_file);
        AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.iv_back);
        AppCompatImageView ivCheckAll = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.iv_check_all);
        AppCompatImageView ivHome = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.iv_home);
        AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.iv_search);
        NativeAdMediatorView nativeBanner = (NativeAdMediatorView) ViewFinder.findChildViewById(rootView, R.id.nativeBanner);
        RecyclerView rvParentPath = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.rv_parent_path);
        AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tv_title);
        RelativeLayout viewAds = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.viewAds);
        // The first required view that is missing from the layout, or 0 when all are present
        int missingId = 0;
        if ((CollapsingToolbarLayout) ViewFinder.findChildViewById(rootView, R.id.cl_collap_toolbar) == null) {
            missingId = R.id.cl_collap_toolbar;
        } else if (filePicker == null) {
            missingId = R.id.cm_file_manage;
        } else if (edtSearch == null) {
            missingId = R.id.edt_search;
        } else if (flTreeFile == null) {
            missingId = R.id.fl_tree_file;
        } else if (ivBack == null) {
            missingId = R.id.iv_back;
        } else if (ivCheckAll == null) {
            missingId = R.id.iv_check_all;
        } else if (ivHome == null) {
            missingId = R.id.iv_home;
        } else if (ivSearch == null) {
            missingId = R.id.iv_search;
        } else if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.ll_return_top) == null) {
            missingId = R.id.ll_return_top;
        } else if ((RecyclerView) ViewFinder.findChildViewById(rootView, R.id.mainlist_list) == null) {
            missingId = R.id.mainlist_list;
        } else if (nativeBanner == null) {
            missingId = R.id.nativeBanner;
        } else if (rvParentPath == null) {
            missingId = R.id.rv_parent_path;
        } else if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.toolbar) == null) {
            missingId = R.id.toolbar;
        } else if (tvTitle == null) {
            missingId = R.id.tv_title;
        } else if (viewAds == null) {
            missingId = R.id.viewAds;
        } else if (ViewFinder.findChildViewById(rootView, R.id.view_line_top) == null) {
            missingId = R.id.view_line_top;
        }
        if (missingId != 0) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) rootView;
        // The root layout is passed twice, once as the binding root and once for a second view
        // slot.
        this.binding = new ActivityState(root, filePicker, edtSearch, flTreeFile, ivBack, ivCheckAll, ivHome, ivSearch,
                root, nativeBanner, rvParentPath, tvTitle, viewAds);
        setContentView(root);
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        try {
            this.binding.backButton.setOnClickListener(new ClickHandler2(this, 14));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.binding.titleView.setText(R.string.file_browser);
        IconCache iconCache = IconCache.INSTANCE;
        boolean showThumbnails = SystemF.getSharedPref().getBoolean("prefs_thumbnails", false);
        // The drawable cache is cleared only when the thumbnail preference changed since the last
        // launch, so icons built with the old setting are not reused.
        if (iconCache.showThumbnails != showThumbnails) {
            iconCache.drawableCache.clear();
        }
        iconCache.showThumbnails = showThumbnails;
        if (!Analytics.instance.preferences.getBoolean("k_is_show_spotlight", false)) {
            // The delayed dispatch runs 500 ms after creation, and only while
            // "k_is_show_spotlight" is unset or false.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, 11), 500);
        }
        this.externalCardState = new FileOpener(this);
        browserController = new ArchiveBrowserFragment(this, this.externalCardState);
        if (savedInstanceState != null) {
            permissionDialogShown = savedInstanceState.getBoolean("reqPrmDlg", false);
        }
        // The request uses code 1, which onRequestPermissionsResult checks. The literal 0 compared
        // here equals PackageManager.PERMISSION_GRANTED.
        if (!ExFile.isScoped() && Build.VERSION.SDK_INT >= 23) {
            if (!permissionDialogShown && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                permissionDialogShown = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
        // Runs before any navigation so that the paste panel and its flag are already set when the
        // moreActionShown check below decides whether to refresh.
        handleBackgroundIntent(getIntent());
        Intent intent = getIntent();
        boolean shouldHandleIntent = intent != null && (
                !TextUtils.isEmpty(intent.getStringExtra("compress_files_found")) ||
                        !TextUtils.isEmpty(intent.getStringExtra("extracted_files_found"))
        );
        // When either open extra is present, saved instance state is not restored at all, and the
        // intent decides what is shown.
        if (shouldHandleIntent) {
            handleOpenIntent(getIntent());
        } else {
            if (savedInstanceState != null) {
                browserController.restoreState(savedInstanceState);
                externalCardState.filePath = savedInstanceState.getString("fileToOpen");
                externalCardState.lastOpenedTime = savedInstanceState.getLong("externalStarted");
                closeOnDone = savedInstanceState.getBoolean("closeOnDone");
            } else {
                // A launch from recents reopens the last archive or folder instead of treating the
                // old intent as a new file to open.
                if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                    browserController.reopenArchive(false);
                } else {
                    try {
                        externalCardState.handleIncomingIntent(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (binding.filePicker.moreActionShown) {
                browserController.refresh();
            }
        }
        // Reached on every path past the permission check, including the open-intent path.
        loadNativeAd();
    }

    /**
     * Removes pending callbacks from both handlers before destruction, destroys the ad and
     * unregisters from EventBus, undoing the registration made in onStart.
     */
    @Override
    public final void onDestroy() {
        if (browserController != null) {
            Handler browserHandler = browserController.uiHandler;
            if (browserHandler != null) {
                browserHandler.removeCallbacksAndMessages(null);
            }
        }
        if (nativeAdMediator != null) {
            nativeAdMediator.destroy();
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        System.gc();
        super.onDestroy();
    }

    /**
     * Back starts long-press tracking and schedules backRunnable. KEYCODE_INSERT (124) and
     * KEYCODE_DPAD_UP and DPAD_DOWN (19 and 20) are consumed so that the default handling never
     * sees them.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backHandler.postDelayed(backRunnable, ViewConfiguration.getLongPressTimeout());
            event.startTracking();
            return true;
        } else if (keyCode == 124) {
            return true;
        } else if (keyCode == 19 || keyCode == 20) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached only because onKeyDown called startTracking. Holding back finishes the activity with
     * RESULT_OK.
     */
    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Releasing back cancels the pending backRunnable. The letter shortcuts act only with their
     * modifier held, but the keys are consumed either way. Forward delete needs no modifier.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backHandler.removeCallbacks(backRunnable);
            return super.onKeyUp(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_A) {
            if (event.isCtrlPressed()) {
                ArchiveBrowserFragment b = browserController;
                if (b != null) {
                    b.selectAll(true);
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_V) {
            if (event.isCtrlPressed()) {
                ArchiveBrowserFragment b = browserController;
                try {
                    // In archive mode the paste uses the archive directory and its root folder.
                    // Otherwise it passes a null archive and the current folder. Any failure is
                    // printed.
                    RarCommandLauncher launcher = RarCommandLauncher.INSTANCE;
                    b.resetScrollState();
                    if (b.archiveMode) {
                        launcher.launch(this, b.getArchiveDir(), b.rootDir);
                    } else {
                        launcher.launch(this, null, b.currentDir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_X) {
            if (event.isCtrlPressed()) {
                // The cut shortcut passes true and the copy shortcut below passes false; both act
                // on the browser's current selection.
                ClipboardActions.copyToClipboard(this, browserController, true);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            ArchiveBrowserFragment b = browserController;
            // autoSelected is cleared first so the delete flow treats the selection as the user's
            // own.
            if (b != null) {
                b.autoSelected = false;
                showArchiveOptions();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_C) {
            if (event.isCtrlPressed()) {
                ClipboardActions.copyToClipboard(this, browserController, false);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_D) {
            if (event.isAltPressed()) {
                ArchiveBrowserFragment b = browserController;
                if (b != null) {
                    b.autoSelected = false;
                    showArchiveOptions();
                }
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Uses the same order as onCreate: background command and paste mode first, then the archive
     * or folder extras.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleBackgroundIntent(intent);
        handleOpenIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (browserController != null) {
            browserController.resetScrollState();
        }
        // File watching stops only when the activity is finishing, not on an ordinary pause.
        if (isFinishing() && browserController != null) {
            browserController.stopWatching();
        }
        // A pending external-open time older than one second is reset. For example, a time 1500 ms
        // ago becomes 0, while 400 ms ago is kept. onResume applies a 5000 ms window instead.
        if (this.externalCardState.lastOpenedTime != 0) {
            if (System.currentTimeMillis() - this.externalCardState.lastOpenedTime > 1000) {
                this.externalCardState.lastOpenedTime = 0;
            }
        }
    }

    /**
     * Only request code 1 is handled, and only the first grant result is checked. A grant reopens
     * the browser contents, and a denial shows the permission explanation box.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            permissionDialogShown = false;
            boolean allGranted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (allGranted) {
                if (browserController != null) {
                    browserController.reopenArchive(false);
                }
            } else {
                MessageBox.show(this, 0, StringResources.getString(R.string.error_title), StringResources.getString(R.string.file_access_permission_info), 43);
            }
        }
    }

    /**
     * The browser is refreshed on every resume. Old temporary files are cleaned with the flag
     * true, and an external-open time older than five seconds is reset.
     */
    @Override
    public final void onResume() {
        super.onResume();
        FileBrowser browser = browserController;
        if (browser != null) {
            browser.refresh();
        }
        if (AdConfig.instance.premium) {
            binding.adContainer.setVisibility(View.GONE);
        }

        CleanTemp.deleteOld(this, true);
        if (externalCardState.lastOpenedTime != 0) {
            if (System.currentTimeMillis() - externalCardState.lastOpenedTime > 5000) {
                externalCardState.lastOpenedTime = 0;
            }
        }
    }

    /**
     * The keys written here match those read back in onCreate. The browser and FileOpener state is
     * saved only when both exist.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (browserController != null && externalCardState != null) {
            browserController.saveState(savedInstanceState);
            savedInstanceState.putString("fileToOpen", externalCardState.filePath);
            savedInstanceState.putLong("externalStarted", externalCardState.lastOpenedTime);
        }
        savedInstanceState.putBoolean("closeOnDone", closeOnDone);
        savedInstanceState.putBoolean("reqPrmDlg", permissionDialogShown);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The isRegistered check prevents a second registration when onStart runs again after
        // onStop, because the matching unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread. It refreshes the picker's cart state and clears the browser
     * selection after a file change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(FileChangeEvent event) {
        if (event == null) return;
        if (binding != null) {
            binding.filePicker.updateCartState();
        }
        if (browserController != null) {
            browserController.selectAll(false);
        }
    }

    /**
     * Premium users get no ad. Otherwise a mediator is built for placement "nt_banner_home" into
     * binding.nativeBanner, enabled by remote config entry 5 and ordered by the "p_nt_browfile"
     * priorities, and then loaded.
     */
    public final void loadNativeAd() {
        if (AdConfig.instance.premium) return;

        FANNativeOptions fan = FANNativeOptions
                .create()
                .setEnabled(true)
                .setAdUnitId("YOUR_FAN_PLACEMENT_ID");
        AppLovinNativeOptions alx = AppLovinNativeOptions
                .create()
                .setEnabled(true)
                .setAdUnitId("YOUR_APPLOVIN_AD_UNIT_ID");
        NativeAdMediator.Builder builder = (NativeAdMediator.Builder) ((NativeAdMediator.Builder) ((NativeAdMediator.Builder) ((NativeAdMediator.Builder) new NativeAdMediator.Builder(this)
                .setEnabled(RemoteConfig.get().isEnableAds(5))
                .setAppLovinOptions(alx))
                .setFANOptions(fan))
                .setAdPlacementName("nt_banner_home")
                .setAdView(binding.nativeBanner)
                .setNativeTemplate(NativeTemplate.BANNER_1)
                .setAdPriority(AdPriorities.forPlacement("p_nt_browfile")))
                .setListener(new NativeAdMediatorListenerImpl() {
                    @Override
                    public void onAdClicked(NativeAdMediator adMediator) {
                        // A click reloads the ad. That re-enters this method, which destroys the
                        // clicked mediator before building the next one.
                        loadNativeAd();
                    }
                });
        NativeAdViewOptions<?> viewOptions = NativeAdViewOptions.create();
        ViewOptions adViewOptions = new ViewOptions<>();
        // The ad card uses corner radius 1, elevation 2, outline clipping and parent-matching
        // size. Its icon gets radius 20 with clipping.
        adViewOptions.radius = 1;
        adViewOptions.clipToOutline = true;
        adViewOptions.matchParent = true;
        adViewOptions.elevation = 2;
        NativeAdViewOptions templateOptions = viewOptions.setAdViewOptions(adViewOptions);
        ViewOptions iconOptions = new ViewOptions<>();
        iconOptions.radius = 20;
        iconOptions.clipToOutline = true;
        if (nativeAdMediator != null) {
            nativeAdMediator.destroy();
        }
        nativeAdMediator = builder.setNativeTemplateOptions(templateOptions.setIconOptions(iconOptions)).build();
        nativeAdMediator.load();
    }

    /**
     * Completes the shared ResultHolder when one exists, then finishes with RESULT_OK. Most exit
     * paths in this activity go through here.
     */
    public final void finishWithResult() {
        ResultHolder r = ResultHolder.getInstance();
        if (r != null) {
            r.complete();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void recreate() {
        super.recreate();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Sets MainActivity.needsLibraryRefresh, opens LibraryActivity with the completion extra, and
     * finishes the caller. The tab extra is added only when true.
     */
    public static void openLibrary(FileBrowserActivity activity, boolean libraryTab) {
        MainActivity.needsLibraryRefresh = true;
        Intent intent = new Intent(activity, LibraryActivity.class);
        if (libraryTab) {
            intent.putExtra("extra_library_tab", true);
        }
        intent.putExtra("extra_library_action_complete", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
