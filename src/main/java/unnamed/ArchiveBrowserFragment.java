/*
 * Drives a file browser that shows either a device folder or the inside of an archive, switching
 * between the two through archiveMode. Outside an archive, reloadData lists currentDir. Inside
 * one, rebuildItemList cuts the flat entry list allItems down to the direct children of rootDir.
 * Selection is kept twice: as flags on each ListItem and as keys (item paths) in the shared
 * SelectionStore map, and selectAll and showListView keep the two in step. Navigation records
 * locations in history as either a folder path or "archive|innerDir", and openEntry replays them
 * with historyLocked set so that replaying adds no new entries.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.App;
import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.InfoArchive;
import com.ralnevex.rar.ListItem;
import com.ralnevex.rar.RarJni;
import com.ralnevex.rar.utils.SystemF;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog.RepairDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.FileOpener;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.NewFolderDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * Field initializers further down (sdCardDir, defaultStartDir, app, mainHandler) run before the
 * constructor body, so the constructor can already read them.
 */
public final class ArchiveBrowserFragment
extends FileBrowser
implements SmartFilePickerView.CartManageCallback, CartActions.CartActionListener {
    /**
     * Set when a .rev file tap selected that file on its own before opening the repair dialog.
     */
    public boolean autoSelected;
    public String archiveName;
    public OptionPopup listPopup, menuDialog, sortDialog;
    /**
     * When non-null, getSelectedNames returns this array as is and ignores the on-screen
     * selection.
     */
    public String[] fixedSelection;
    public boolean hasItems, searchVisible;
    public ActivityState binding;
    public boolean onSdCard;
    
    public ItemDecoration itemDecoration;
    public int bottomSpace;
    // Set by FileBrowserActivity.openPaths so that a "not an archive" listing result is reported.
    public boolean reportOpenErrors;
    
    public boolean listReady;
 
    public ArchiveBrowserFragment(final FileBrowserActivity activity, final FileOpener openExternalFile) {
        super(activity, R.id.mainlist_list, true);
        
        // The start folder comes from preferences and falls back to defaultStartDir when none is
        // stored.
        this.currentDir = SystemF.getSharedPref().getString("prefs_start_folder", defaultStartDir);
        // The browser counts as being on the SD card only when a card path is known and the start
        // folder lies under it.
        this.onSdCard = (sdCardDir != null && !TextUtils.isEmpty(sdCardDir) && currentDir.startsWith(sdCardDir));
        this.archiveMode = false;
        this.activity = activity;
        this.binding = activity.binding;
        this.hasItems = false;
        
        this.binding.filePicker.setOnCartManageActionCallback(this);
        this.binding.filePicker.setOnCartPasteStateCallback(new PasteStateCallback(this));
        this.binding.filePicker.updateCartState();
        this.binding.rootFolderIcon.setImageResource(onSdCard ? R.drawable.ic_folder_root_sd : R.drawable.ic_folder_root);

        this.externalFileOpener = openExternalFile;
        breadcrumb = new BreadcrumbController(activity, this, this.binding.pathBar);
        this.binding.rootFolderIcon.setOnClickListener(new ClickHandler2(this, 15));
        
        // The option order fixes the index seen by onItemSelected(String, int): 0 opens the sort
        // popup and 1 opens the new-folder dialog.
        ArrayList<String> menuItems = new ArrayList<>(Arrays.asList(
                activity.getString(R.string.sort_by),
                activity.getString(R.string.menu_mainctx_new_folder)
            ));
        this.menuDialog = new OptionPopup(activity, this.binding.moreButton);
        this.menuDialog.wideLayout = true;
        this.menuDialog.multiSelect = false;
        this.menuDialog.options = menuItems;
        this.menuDialog.optionCallback = this;
        
        this.binding.moreButton.setOnClickListener(new MenuClickListener(this));
        
        // These options are listed by position as name, time, size; a position is what
        // applyPosition stores as sortMode.
        ArrayList<String> sortTypes = new ArrayList<>(Arrays.asList(
                activity.getString(R.string.sort_by_name), 
                activity.getString(R.string.sort_by_time), 
                activity.getString(R.string.sort_by_size) 
            ));
        this.sortDialog = new OptionPopup(activity, this.binding.moreButton);
        this.sortDialog.wideLayout = true;
        this.sortDialog.multiSelect = false;
        this.sortDialog.options = sortTypes;
        this.sortDialog.optionCallback = new SortCallback(this);
        
        this.binding.searchButton.setOnClickListener(new ClickHandler(this, 12));
        
        // Typing in the search field goes to SearchWatcher, and the editor action listener handles
        // the keyboard's action key.
        SearchWatcher searchWatcher = new SearchWatcher(this);
        binding.searchInput.setOnEditorActionListener(EditorActionKeyboardHider.INSTANCE);
        binding.searchInput.addTextChangedListener(searchWatcher);
    }
    
    public void closePopups() {
        if (menuDialog != null)
            menuDialog.dismissPopup();
        if (sortDialog != null)
            sortDialog.dismissPopup();
    }

    /** Busy marks the list as not ready; leaving it shows the list again with the selection cleared. */
    public void setBusy(boolean busy) {
        // Leaving the busy state goes through showListView, which also clears every selection, so
        // any selection made before the busy period is lost.
        listReady = !busy;
        if (!busy)
            showListView();
    }

    public String getArchiveDir() {
        // Returns an empty string outside archive mode, not null, so callers can concatenate it
        // safely.
        return archiveMode ? archiveName : "";
    }
    
    @Override
    public void onFileListChanged() {
        binding.filePicker.updateCartState();
    }
    
    @Override
    public void onEmptyStateChanged(boolean isListEmpty) {
        // With an empty list the cart picker is hidden and the more button keeps its menu icon;
        // with items it becomes a check-all button.
        binding.filePicker.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
        this.hasItems = !isListEmpty;
        binding.moreButton.setImageResource(hasItems ? R.drawable.selector_check_all : R.drawable.ic_toolbar_more);
        if (recyclerView != null && activity != null) {
            // With items present, a task is posted to the main looper instead of run inline; with
            // no items the item decoration is removed, and any failure there is only logged.
            if (hasItems) {
                if (mainHandler != null)
                    mainHandler.post(new EventDispatchTask(this, 12));
            } else {
                try {
                    this.recyclerView.removeItemDecoration(this.itemDecoration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCartUpdated() {
    }
    
    @Override
    public void onCartReset() {
        try {
            // The adapter is cast without a check; a cast or null failure is caught and printed,
            // not thrown.
            if (fileList != null && !fileList.isEmpty()) {
                SelectableItemAdapter adapter = (SelectableItemAdapter) this.recyclerView.getAdapter();
                adapter.clearSelection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        // These bundle keys must match those read in restoreState. The full archive entry list
        // goes through the App object instead of the bundle.
        bundle.putString("arcDir", this.rootDir);
        bundle.putString("lastArcName", this.archiveName);
        bundle.putBoolean("autoSelected", this.autoSelected);
        bundle.putSerializable("arcinfo", this.archiveInfo);
        bundle.putStringArray("fixedSelection", this.fixedSelection);
        this.app.arcList = this.allItems;
    }
    
    public void setSdCard(boolean onSdCard) {
        this.onSdCard = onSdCard;
        this.binding.rootFolderIcon.setImageResource(onSdCard ? R.drawable.ic_folder_root_sd : R.drawable.ic_folder_root);
        // Switching storage resets currentDir to the card root or the default start folder but
        // does not reload the list.
        this.currentDir = this.onSdCard ? this.sdCardDir : this.defaultStartDir;
    }
    
    public void updatePathLabel() {
        if (this.archiveMode) {
            // Inside an archive the breadcrumb shows the archive path followed by the inner
            // folder, e.g. "/sdcard/a.zip/docs".
            this.breadcrumb.navigateTo(this.archiveName + "/" + this.rootDir);
        } else
            this.breadcrumb.navigateTo(this.currentDir);
    }

    public final String sdCardDir = ExternalCard.getCardPath(false);
    /**
     * Uses the scoped-storage start folder when scoping applies and that folder is non-null;
     * otherwise uses the external storage root.
     */
    public final String defaultStartDir = (ExFile.isScoped() ? ExFile.getScopedStartDir() : null) == null ? Environment.getExternalStorageDirectory().getAbsolutePath() : ExFile.getScopedStartDir();
    public ArrayList<ListItem> allItems;
    public FileOpener externalFileOpener;
    public int pendingAction = 0;
    public App app = App.ctx();
    /**
     * Bound to the main looper so that posted tasks touch views on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onItemSelected(final ListItem item) {
        setSearchVisible(false);

        // A folder tap navigates by its bare name relative to the current location and records the
        // old location in history first.
        if (item.dir) {
            navigateTo(item.name, false, true);
        } else if (this.archiveMode) {
            // Extract the entry to a temporary folder and open it from there
            FileOpener extractContext = this.externalFileOpener;
            String archivePath = this.archiveName;
            // The entry's full inner path is the current inner folder plus the item name.
            String entryName = PathUtils.withTrailingSlash(this.rootDir) + item.name;
            // If no temporary folder can be made, the tap does nothing.
            String extractDir = FileOpener.makeTempPath(extractContext.activity);

            if (extractDir != null) {
                RarJni.LibCmdData cmdData = new RarJni.LibCmdData();
                cmdData.arcName = archivePath;
                cmdData.fileNames = new String[]{
                    entryName
                };
                cmdData.destPath = extractDir;
                // Extraction drops the entry's inner folders, so the file lands directly in
                // extractDir; filePath below is built from that same flattened layout.
                cmdData.noPath = true;
                cmdData.overwriteMode = 89;

                // The opener is told where the extracted file will be, using only the entry's base
                // name to match the flattened extraction.
                extractContext.filePath = PathUtils.withTrailingSlash(extractDir) + PathUtils.getName(entryName);

                Intent dialog = new Intent(extractContext.activity, BackgroundCommand.class);
                dialog.putExtra("cmdoptype", 2);
                dialog.putExtra("cmddata", cmdData);
                extractContext.activity.startActivityForResult(dialog, 15);
            }
        } else if (item.name.endsWith(".rev")) {
            // Clears every other selection so that only the tapped .rev file is selected and
            // passed to the repair dialog.
            selectAll(false);

            item.selected = true;
            // The selection is registered in the store under the item's path, which is the key
            // getSelectedNames looks up.
            SelectionStore.getInstance().getSelectedFiles().put(item.path, null);
            this.autoSelected = true;

            ComponentActivity activity = this.activity;
            String[] links;

            // This branch runs only outside archive mode, so the names come from getSelectedNames
            // unless fixedSelection overrides them.
            if (archiveMode)
                links = new String[]{ getArchiveDir()};
            else
                links = getSelectedNames(false);

            if (links.length == 0)
                Toast.makeText(activity, R.string.no_files_selected, Toast.LENGTH_SHORT).show();
            else {
                Intent intent = new Intent(activity, RepairDialog.class);
                intent.putExtra("selnames", links);
                activity.startActivityForResult(intent, 16);
            }
        } else {
            // Try viewing file with external app first
            FileOpener opener = this.externalFileOpener;
            String filePath = PathUtils.withTrailingSlash(this.currentDir) + item.name;
            boolean opened = false;

            Objects.requireNonNull(opener);
            // Archive files skip the external-viewer check and go straight to openArchive below.
            if (!PathUtils.isArchive(filePath)) {
                String ext = PathUtils.getExtension(filePath).toLowerCase(Locale.US);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                boolean canHandle = false;

                // A known MIME type is trusted without checking for a handler. An unknown type
                // sends a VIEW intent with no type, and the file counts as viewable if any
                // activity resolves it.
                if (mimeType == null) {
                    Intent checkIntent = new Intent();
                    checkIntent.setAction(Intent.ACTION_VIEW);
                    checkIntent.setDataAndType(opener.toUri(filePath), mimeType);
                    checkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    if (opener.activity.getPackageManager()
                            .queryIntentActivities(checkIntent, PackageManager.MATCH_DEFAULT_ONLY).size() != 0)
                        canHandle = true;
                } else
                    canHandle = true;

                if (canHandle) {
                    opener.filePath = filePath;
                    opener.openWithExternalApp();
                    opened = true;
                }
            }

            // Not a viewable file - try opening as nested archive
            if (!opened)
                openArchive(item.name, "");
        }
        }

    public String[] getSelectedNames(boolean checkAll) {
        if (fixedSelection != null)
            return fixedSelection;

        // Counts selected non-dummy items, and tracks whether every non-dummy item is selected. An
        // empty list leaves allSelected true and the count zero.
        int selectedCount = 0;
        boolean allSelected = true;
        for (ListItem item : fileList) {
            if (!item.isDummy()) {
                if (item.selected)
                    selectedCount++;
                if (!item.selected)
                    allSelected = false;
            }
        }

        AbstractMap selectedMap = SelectionStore.getInstance().getSelectedFiles();
        String[] selectedNames = null;

        if (allSelected && checkAll && selectedCount > 1) {
            String dir = archiveMode ? rootDir : currentDir;
            selectedNames = new String[]{PathUtils.withTrailingSlash(dir) + "*"} ;
        } else {
            // The array is sized from the selected flags but filled from the SelectionStore keys,
            // so the flags and the store must agree.
            selectedNames = new String[selectedCount];
            int j = 0;

            for (ListItem item : fileList) {
                boolean isSelected = selectedMap != null && selectedMap.containsKey(item.path);

                if (isSelected && !item.isDummy()) {
                    String dir = archiveMode ? rootDir : currentDir;
                    // Names are prefixed with the inner archive folder in archive mode and with
                    // the device folder otherwise.
                    selectedNames[j++] = PathUtils.withTrailingSlash(dir) + item.name;
                }
            }
        }

        return selectedNames;
    }

    public void navigateTo(String path, boolean go, boolean save) {
        String top = null;
        // History is saved before any state changes, so it records the location being left.
        if (save) {
            saveHistory();
        }

        if (archiveMode) {
            // A full path with go set leaves the archive for that device folder; top remembers the
            // archive so the list can scroll back to it.
            if (go && PathUtils.isFullPath(path)) {
                currentDir = resolvePath(currentDir, path);
                top = archiveName;
                archiveMode = false;
            } else if (rootDir.isEmpty() && path.equals("..")) {
                top = archiveName;
                archiveMode = false;
            } else {
                top = rootDir;
                rootDir = resolvePath(top, path);
                // The archive root is kept as an empty rootDir, not "/", because rebuildItemList
                // and saveHistory treat the empty string as the root.
                if (rootDir.equals("/"))
                    rootDir = "";
            }
        } else {
            top = currentDir;
            currentDir = resolvePath(top, path);
        }

        if (archiveMode) {
            rebuildItemList();
        } else {
            reloadData();
        }

        // Scrolls to where navigation came from, e.g. going up from "docs/sub" keeps "sub" in
        // view.
        if (top != null)
            scrollToFile(top);
    }

    public static void applyPosition(ArchiveBrowserFragment fragment, int arg) {
        OptionPopup sortDialog = fragment.sortDialog;
        if (sortDialog != null)
            sortDialog.dismissPopup();
        fragment.sortMode = arg;
        // Re-sorts the current list with the new mode; it does not reload it.
        fragment.sortFileList();
    }

    public boolean openEntry(int index) {
        // Index 0 means there is no history step, so nothing happens.
        if (index == 0)
            return false;

        ExFile f;
        String[] parts;
        do {
            // Skip history entries whose file no longer exists
            String path = popHistory(index);
            if (path == null)
                return false;

            parts = path.split("\\|");
            if (parts.length < 1)
                return false;

            f = new ExFile(parts[0]);
        } while (!f.exists());

        // historyLocked keeps saveHistory from recording the moves made while replaying history.
        historyLocked = true;

        if (f.isDirectory()) {
            boolean inArchive = archiveMode;
            navigateTo(parts[0], true, true);
            // If replaying a folder entry has just left an archive, the archive is recorded so
            // that going back can return into it.
            if (inArchive && !archiveMode) {
                saveArchiveHistory(archiveName);
            }
        } else {
            String selectName = parts.length == 2 ? parts[1] : "";
            // An entry for the archive that is already open only moves to the stored inner folder,
            // without reopening the archive.
            if (archiveMode && parts[0].equals(archiveName)) {
                rootDir = selectName;
                rebuildItemList();
                scrollToFile(rootDir);
            } else {
                openArchive(parts[0], selectName);
            }
        }

        historyLocked = false;
        return true;
    }

    @Override
    public void onItemSelected(String text, int index) {
        if (index != 0) {
            if (index == 1) {
                NewFolderDialog.launchNewFolderDialog(this.activity, this.currentDir);
            }
        } else {
            OptionPopup optionPopup = this.sortDialog;
            if (optionPopup != null)
                optionPopup.showPopup(false);
        }
        // The menu popup is dismissed after any choice, including the one that opens the sort
        // popup.
        this.menuDialog.dismissPopup();
    }

    public void rebuildItemList() {
        // Hides the storage info bar while an archive's contents are shown.
        this.binding.storageInfo.setVisibility(8);

        String archivePath = this.archiveName + "/" + this.rootDir;
        this.breadcrumb.navigateTo(archivePath);
        try {
                this.fileList = new ArrayList<>();
                ArrayList<String> addedNames = new ArrayList<>();
                Iterator iterator = this.allItems.iterator();
                // Reduce archive entries to the direct children of rootDir
                while (iterator.hasNext()) {
                    ListItem item2 = new ListItem((ListItem)iterator.next());
                    int nameLength = item2.name.length();
                    String pathPrefix = PathUtils.withTrailingSlash(this.rootDir);
                    // With a non-empty rootDir, only entries under "rootDir/" are kept; an empty
                    // rootDir keeps all entries.
                    if (!this.rootDir.isEmpty() && !item2.name.startsWith(pathPrefix)) continue;
                    int nameOffset = 0;
                    int nameEnd = 0;
                    if (!this.rootDir.isEmpty()) {
                        nameOffset = pathPrefix.length();
                    }
                    // Steps over leading '/', '\\' and '.' characters after the prefix, with
                    // nameEnd just past the last separator among them. For "docs/./a" with prefix
                    // "docs/", nameEnd becomes 7.
                    int j = nameOffset;
                    nameEnd = j;
                    while (j < nameLength) {
                        char ch = item2.name.charAt(j);
                        if (ch != '/' && ch != '\\' && ch != '.') break;
                        if (ch == '/' || ch == '\\') {
                            nameEnd = j + 1;
                        }
                        ++j;
                    }
                    // Entries that are only separators or dots after the prefix, such as the
                    // folder entry "docs/" itself, are skipped.
                    if (nameEnd >= nameLength) continue;
                    // 47 is '/', so only forward slashes split off a subfolder here.
                    int slashPos = item2.name.indexOf(47, nameEnd);
                    // An entry deeper than one level becomes its first-level folder with zero
                    // sizes. With prefix "docs/", "docs/sub/b.txt" gives folder "sub", and
                    // "docs/a.txt" keeps "a.txt".
                    if (slashPos != -1 && slashPos > nameOffset) {
                        item2.name = item2.name.substring(nameOffset, slashPos);
                        item2.dir = true;
                        item2.size = 0L;
                        item2.packedSize = 0L;
                    } else {
                        item2.name = item2.name.substring(nameOffset, nameLength);
                    }
                    // Several deep entries in one folder produce the same folder item, e.g.
                    // "docs/sub/b.txt" and "docs/sub/c.txt"; only the first is kept.
                    boolean skipDuplicate = false;
                    if (item2.dir) {
                        for (int idx = 0; idx < this.fileList.size(); ++idx) {
                            ListItem existing = (ListItem)this.fileList.get(idx);
                            if (!existing.dir || !existing.name.equals(item2.name)) continue;
                            skipDuplicate = true;
                            break;
                        }
                    }
                    if (skipDuplicate) continue;
                    if (addedNames.contains(item2.name)) continue;
                    // The entry's name in the archive keys its selection, as getSelectedNames
                    // builds it.
                    item2.path = PathUtils.withTrailingSlash(this.rootDir) + item2.name;
                    if (item2.dir) {
                        item2.type = 30;
                    } else {
                        item2.type = MediaListLoader.getMediaType(item2.name, this.fileTypes);
                    }
                    this.fileList.add(item2);
                    addedNames.add(item2.name);
                }
        }
        catch (OutOfMemoryError e) {
            this.allItems.clear();
            this.fileList = new ArrayList<>();
            System.gc();
            Toast.makeText(this.activity, R.string.error_out_of_memory, 0).show();
            this.archiveMode = false;
            this.reloadData();
        }
        // Sorting runs after both the normal path and the fallback.
        this.sortFileList();
    }

    public void resetScrollState() {
        // Stops watching, drops every pending message on uiHandler, stamps lastChangeTime with the
        // current time and closes search.
        this.stopWatching();
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.lastChangeTime = System.currentTimeMillis();
        this.hideSearchIfShown();
    }

    @Override
    public void reloadData() {
        this.binding.storageInfo.setVisibility(0);
        this.listReady = false;
        // Always leaves archive mode and lists currentDir from the file system.
        this.archiveMode = false;
        this.breadcrumb.navigateTo(this.currentDir);
        this.loadFilteredList(null, false);
    }
    
    public void setSearchVisible(boolean visible) {
        searchVisible = visible;
        binding.searchInput.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.titleView.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.searchButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            // Hiding search also clears its text, which in turn reaches the search watcher.
            binding.searchInput.setText("");
            binding.searchInput.clearFocus();
            KeyboardUtils.hideKeyboard(activity);
        } else {
            KeyboardUtils.showKeyboard(activity);
            binding.searchInput.requestFocus();
        }
    }
    
    public void hideSearchIfShown() {
        if (searchVisible)
            setSearchVisible(false);
    }
    
    public void openArchive(String archiveName, String restoreDir) {
        String archivePath;
        // History is recorded only after at least one listing has loaded (lastLoadTime set).
        if (this.lastLoadTime != 0L) {
            this.saveHistory();
        }
        // A full path also moves currentDir to the archive's parent folder, so leaving the archive
        // lands beside it; a bare name is taken as relative to currentDir.
        if (PathUtils.isFullPath(archiveName)) {
            this.currentDir = PathUtils.getParentPath(archiveName);
            archivePath = archiveName;
        } else {
            archivePath = PathUtils.withTrailingSlash(this.currentDir) + archiveName;
        }
        RarJni.LibCmdData cmd = new RarJni.LibCmdData();
        cmd.arcName = archivePath;
        
        Intent service = new Intent(this.activity, BackgroundCommand.class);
        service.putExtra("cmdoptype", 5);
        service.putExtra("cmddata", cmd);
        // The listing runs in BackgroundCommand with a request code; only archiveName and rootDir
        // are set here, and archive mode is not switched on by this method.
        this.activity.startActivityForResult(service, 8);
        this.archiveName = archivePath;
        this.rootDir = restoreDir;
    }
    
    public void reopenArchive(boolean isFallBack) {
        // A fallback request is ignored while an archive is open; onReload always passes true, so
        // it only reloads device folders.
        if (!this.archiveMode || !isFallBack) {
            this.forceReload = true;
            this.historyLocked = true;
            // The open archive is reopened at the same inner folder if its file still exists;
            // otherwise the device folder is reloaded. historyLocked keeps either path out of
            // history.
            if (this.archiveMode && new ExFile(this.archiveName).exists()) {
                this.openArchive(this.archiveName, this.rootDir);
            } else {
                this.reloadData();
            }
            this.historyLocked = false;
        }
    }
    
    @Override
    public boolean canNavigateUp() {
        ArrayList<ListItem> list = this.fileList;
        if (list != null) {
            for (ListItem item : list) {
                // Returns true as soon as any non-dummy item is selected, and false for a null or
                // empty list.
                if (item.selected && !item.isDummy())
                    return true;
            }
        }
        return false;
    }

    public void selectAll(boolean isSelected) {
        // Does nothing on a null or empty list, and does not refresh the adapter in that case.
        if (this.fileList != null && !this.fileList.isEmpty()) {
        AbstractMap selectedItems = SelectionStore.getInstance().getSelectedFiles();
        for (ListItem item : this.fileList) {
            if (item.isDummy())
                continue;
            item.selected = isSelected;
            if (isSelected) {
                // The store's keys are item paths; selecting adds missing paths and deselecting
                // removes them, so the store matches the flags for the shown items.
                if (selectedItems.containsKey(item.path))
                    continue;
                selectedItems.put(item.path, null);
            } else
                selectedItems.remove(item.path);
        }
        try {
            this.recyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    }
    
    public void saveHistory() {
        if (!this.historyLocked) {
            if (this.archiveMode) {
                // Archive locations are stored as "archivePath|innerDir", the format openEntry
                // splits on "|".
                this.addToHistory(this.archiveName + "|" + this.rootDir);
            } else {
                this.addToHistory(this.currentDir);
            }
        }
    }

    @Override
    public void onPathChanged(String destPath) {
        try {
            if (this.fileList != null && !this.fileList.isEmpty()) {
                SelectableItemAdapter adapter = (SelectableItemAdapter) this.recyclerView.getAdapter();
                int i = 0;
                // Only the first adapter item whose path equals destPath is deselected, and the
                // scan stops there.
                while (i < adapter.items.size()) {
                    if (!TextUtils.equals(destPath, ((ListItem) adapter.items.get(i)).path)) {
                        i++;
                    } else {
                        ((ListItem) adapter.items.get(i)).selected = false;
                        adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void showLoadingState() {
        // While loading, the more button is hidden and the adapter is marked as loading.
        binding.moreButton.setVisibility(View.GONE);
        RecyclerView list = recyclerView;
        if (list != null) {
            SelectableItemAdapter adapter = (SelectableItemAdapter) list.getAdapter();
            if (adapter == null)
                return;
            adapter.loading = true;
            adapter.notifyDataSetChanged();
        }
    }
    
    public void showListView() {
        // Leaving the loading state clears both the item flags and the entire SelectionStore
        // before the list is shown.
        selectAll(false);
        SelectionStore.getInstance().clearSelection();
        this.binding.moreButton.setVisibility(0);
        RecyclerView list = this.recyclerView;
        if (list != null) {
            SelectableItemAdapter adapter = (SelectableItemAdapter) this.recyclerView.getAdapter();
            if (adapter == null)
                return;
            adapter.loading = false;
            adapter.notifyDataSetChanged();
        }
    }
 
    @Override
    public void restoreState(Bundle state) {
        super.restoreState(state);
        rootDir = state.getString("arcDir");
        archiveName = state.getString("lastArcName");
        autoSelected = state.getBoolean("autoSelected");
        archiveInfo = (InfoArchive.ArcInfo) state.getSerializable("arcinfo");
        fixedSelection = state.getStringArray("fixedSelection");
        // The entry list is taken from the App object and then cleared there, so it is handed over
        // only once.
        this.allItems = this.app.arcList;
        this.app.arcList = null;
        // If the archive contents did not survive, archive mode is cleared and the archive is
        // listed again at the saved inner folder.
        if (this.archiveMode && (this.allItems == null || this.fileList == null)) {
            this.archiveMode = false;
            this.openArchive(this.archiveName, this.rootDir);
        } else {
            this.updatePathLabel();
            this.updateAdapter();
        }
    }

    @Override
    public void onItemRemoved(String text, int index) {
        
    }
    
    @Override
    public void onReload() {
        reopenArchive(true);
    }
}
