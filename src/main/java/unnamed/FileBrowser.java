/*
 * Abstract base for a screen that lists a directory in a vertical RecyclerView and keeps a history
 * of visited paths. Subclasses supply reloadData and the other callbacks. Loading goes through
 * loadFilteredList, which reads java.io.File entries or, under scoped storage, DocumentFile
 * entries through loadScopedFiles. Both fill fileList, then sortFileList orders it by sortMode and
 * updateAdapter pushes it into a SelectableItemAdapter. refresh triggers a reload once a change
 * has been flagged, and startWatching keeps a FileObserver on currentDir that posts an
 * EventDispatchTask to the UI thread. saveState and restoreState carry the navigation state
 * through a Bundle, while the list itself is parked in App.ctx().
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.App;
import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.InfoArchive;
import com.ralnevex.rar.ListItem;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;

public abstract class FileBrowser {
    public RecyclerView recyclerView;
    public ArrayList<ListItem> fileList;
    public ArrayList<String> history = new ArrayList<String>();
    public AppCompatActivity activity;
    /**
     * Set only after a successful listing; refresh compares it with the current time to hold off a
     * reload for 5 seconds after a load.
     */
    public long lastLoadTime;
    /**
     * A value of 0 turns off the reload logic in refresh; restoreState resets it to 0.
     */
    public long lastChangeTime;
    public String currentDir;
    public String rootDir;
    public boolean historyLocked;
    public boolean archiveMode;
    public InfoArchive.ArcInfo archiveInfo;
    public boolean showChecked;
    public boolean refreshPending;
    public boolean forceReload;
    public Handler uiHandler = new Handler();
    /**
     * Passed to FileItem.FileComparator on every sort.
     */
    public int sortMode = 1;

    public String watchedDir;
    public FileObserver fileWatcher;
    /**
     * Built once in the constructor; MediaListLoader.getMediaType uses it to assign the type of
     * each non-directory item.
     */
    public final HashMap<String, Integer> fileTypes;
    public BreadcrumbController breadcrumb;

    public abstract void reloadData();

    public abstract void onItemSelected(ListItem item);

    public abstract void onFileListChanged();

    public abstract void onReload();

    public FileBrowser(AppCompatActivity activity, int listView, boolean checks) {
        this.activity = activity;
        this.showChecked = checks;
        recyclerView = activity.findViewById(listView);

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        fileTypes = KeyboardUtils.createFileTypeMap();
     }

    public final void addToHistory(String item) {
        // Removes every earlier copy, so the item appears only once, at the newest end.
        Iterator<String> it = history.iterator();
        while (it.hasNext()) {
            if (it.next().equals(item))
                it.remove();
        }
        history.add(item);
        // Caps the history at 100 entries by dropping the oldest one.
        if (history.size() > 100)
            history.remove(0);
        // An entry of the form "archive|inner" also records its archive part: "/sdcard/a.zip|docs"
        // saves "/sdcard/a.zip" to the archive history.
        int pos = item.indexOf("|");
        if (pos != -1)
            saveArchiveHistory(item.substring(0, pos));
    }

    /**
     * Ends copy/paste mode: the folder takes the pasted files, so the next refresh reloads it.
     */
    public void finishPasteMode() {
        // refresh honours this flag only outside archive mode and only when lastChangeTime is
        // nonzero.
        refreshPending = true;
        refresh();
    }

    public boolean canNavigateUp() {
        // Subclasses that return true block the time-based reload in refresh.
        return false;
    }

    public final void saveArchiveHistory(String item) {
        // Depends on the "prefs_archistory" preference, which counts as on when unset; the item is
        // appended to the "ArcHistory" string list with 8 passed along.
        if (SystemF.getSharedPref().getBoolean("prefs_archistory", true))
            SystemF.prefStringsAppend("ArcHistory", item, 8);
    }

    /**
     * Keeps the first size-n entries in a new list; for example, with 5 entries and n=2, indices 0
     * to 2 survive. When n is at least the size, the history ends up empty.
     */
    public final void trimHistory(int n) {
        ArrayList<String> v = new ArrayList<String>();
        for (int i = 0; i < history.size(); i++) {
            if (i < history.size() - n)
                v.add(history.get(i));
        }
        history = v;
    }

    /**
     * Removes and returns the entry n steps back from the newest, dropping everything newer. For
     * [a,b,c,d] with n=3, trimming leaves [a,b], then b is returned and [a] remains. Returns null
     * on an empty history, or when trimming leaves nothing.
     */
    public final String popHistory(int n) {
        int end = history.size();
        if (end == 0)
            return null;

        String item;
        if (n == 1)
            item = history.remove(end - 1);
        else {
            trimHistory(n - 1);
            if (history.isEmpty())
                return null;
            item = history.remove(history.size() - 1);
        }

        return item;
    }

    public void restoreState(Bundle state) {
        history = state.getStringArrayList("history");
        historyLocked = state.getBoolean("historyLock");
        archiveMode = state.getBoolean("arcMode");
        currentDir = state.getString("CurDir");
        // The list does not go through the Bundle; it comes back from the application object,
        // where saveState stored it.
        fileList = (ArrayList<ListItem>) App.ctx().fileList;
        // Clearing this stops the next refresh from reloading the directory straight after a
        // restore.
        lastChangeTime = 0;

        // Archive mode is left for the subclass to rebuild; only a plain directory with no cached
        // list reloads here.
        if (!archiveMode && fileList == null)
            reloadData();
    }

    public void saveState(Bundle state) {
        state.putStringArrayList("history", history);
        state.putBoolean("historyLock", historyLocked);
        state.putBoolean("arcMode", archiveMode);
        state.putString("CurDir", currentDir);
        App.ctx().fileList = fileList;
    }

    public final void refresh() {
        if (!archiveMode && fileList == null) {
            String intentAction = activity.getIntent().getAction();
            // A screen opened by a share or view intent starts with an empty list rather than
            // listing the current directory.
            if (intentAction != null
                    && (intentAction.equals(Intent.ACTION_SEND)
                    || intentAction.equals(Intent.ACTION_SEND_MULTIPLE)
                    || intentAction.equals(Intent.ACTION_VIEW))) {
                fileList = new ArrayList<ListItem>();
            } else
                reloadData();
        }

        long time = System.currentTimeMillis();
        // Reloads when refreshPending is set, or when the last change and the last load are both
        // over 5 s old and canNavigateUp is false. At time 12000, lastChange 6000 and lastLoad
        // 6500 give 6000 and 5500, so it reloads.
        if (lastChangeTime != 0 && ((!archiveMode && (refreshPending ||
                ((time - lastChangeTime) > 5000 && (time - lastLoadTime) > 5000 && !canNavigateUp())))))
        {
            // Makes updateAdapter skip its smoothScrollBy call for this reload.
            forceReload = true;
            refreshPending = false;
            reloadData();
        }
        // Runs on every refresh, so the observer always matches currentDir.
        startWatching();
    }

    public final String resolvePath(String base, String dir) {
        if (dir.equals("..")) {
            // Under scoped storage, going up from the root of an external card shows a toast and
            // returns the path unchanged.
            if (ExFile.isScoped()) {
                ExternalCard.ExternalCardInfo ec = ExternalCard.findCardByPath(base);
                if (ec != null && ec.path != null && ec.path.equals(base)) {
                    Toast.makeText(activity, R.string.already_root, Toast.LENGTH_SHORT).show();
                    return base;
                }
            }

            // pos > 0 means the path has a slash after its first character, so there is a parent
            // segment to cut.
            int pos = base.lastIndexOf("/");
            if (pos > 0) {
                try {
                    // Cuts the last segment, then keeps cutting while the segment left at the end
                    // is "." or "..". For "x/../y", the steps give "x/..", then "x", and "x" is
                    // returned.
                    while (true) {
                        base = base.substring(0, pos);
                        pos = base.lastIndexOf("/");
                        if (pos == -1) {
                            // A relative path reduced to a lone "." or ".." becomes the empty
                            // string.
                            if (base.equals("..") || base.equals("."))
                                base = "";
                            break;
                        }

                        String cd = base.substring(pos + 1);
                        if (!cd.equals("..") && !cd.equals("."))
                            break;
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    // Any exception while cutting falls back to the empty string.
                    base = "";
                }
            } else if (base.equals("/")) {
                Toast.makeText(activity, R.string.already_root, Toast.LENGTH_SHORT).show();
            } else {
                File r = new File("/");
                File files[] = r.listFiles();
                // Outside archive mode, if the filesystem root cannot be listed (null or no
                // entries), the path falls back to the external storage directory.
                if (!archiveMode && (files == null || files.length == 0)) {
                    r = Environment.getExternalStorageDirectory();
                    base = r.getAbsolutePath();
                }
            }
            dir = base;
        }
        else if (!PathUtils.isFullPath(dir)) {
            if (!dir.isEmpty())
                dir = PathUtils.withTrailingSlash(base) + dir;
        }
        return dir;
    }

    public final void updateAdapter() {
        try {
            SelectableItemAdapter adapter = (SelectableItemAdapter)recyclerView.getAdapter();
            // A new adapter is needed when the list is a different object (a reference
            // comparison), so reusing the same ArrayList keeps the current adapter and its scroll
            // state.
            if (adapter == null || adapter.allItems != fileList) {
                adapter = new SelectableItemAdapter(activity);
                adapter.hideCheckBoxes = !showChecked;
                ArrayList<ListItem> list = fileList;
                // A fresh adapter starts with no filter text or filter results, and shows a copy
                // of the whole list.
                adapter.filterText = "";
                adapter.allItems = list;
                adapter.filterResults = null;
                adapter.items = new ArrayList<>();
                if (list != null)
                    adapter.items.addAll(list);
                recyclerView.setAdapter(adapter);
            } else {
                // The same list instance is refilled in place.
                adapter.items.clear();
                if (fileList != null)
                    adapter.items.addAll(fileList);
                if (!forceReload)
                    recyclerView.smoothScrollBy(0, 0);
            }
            // Reset on every call, so the flag only ever affects one update.
            forceReload = false;

            adapter.notifyDataSetChanged();

            // The listener is rebuilt on each update, so it always points at this browser.
            adapter.listener = new ItemListController.AdapterListener(this);
        }
        catch (Exception e) {
            // Any failure is logged and swallowed, leaving the previous adapter state.
            e.printStackTrace();
        }
    }

    public final void loadFilteredList(String extFilter[], boolean dirsOnly) {
        if (!ExFile.isScoped()) {
            // Dot-prefixed names stay hidden unless the "prefs_hidden_files" preference is on.
            boolean hidden = SystemF.getSharedPref().getBoolean("prefs_hidden_files", false);

            try {
                fileList = new ArrayList<ListItem>();

                File dir = new File(currentDir);
                File files[] = dir.listFiles();
                // listFiles returns null for an unreadable directory, which leaves an empty list;
                // that list is still sorted and shown.
                if (files != null) {
                    // The selection map is read once per listing and matched against each file's
                    // full path.
                    AbstractMap selPaths = SelectionStore.getInstance().getSelectedFiles();
                    for (File file : files) {
                        ListItem item = new ListItem();
                        item.name = file.getName();
                        item.path = file.getPath();
                        item.dir = file.isDirectory();

                        if (!hidden && item.name.startsWith("."))
                            continue;
                        if (dirsOnly && !item.dir)
                            continue;

                        // The extension scan does not exclude non-matching files
                        if (!dirsOnly && !item.dir && extFilter != null) {
                            for (String ext : extFilter) {
                                if (item.name.endsWith(ext))
                                    break;
                            }
                        }
                        // Directories get size 0 and type 30, so they never reach the media type
                        // lookup.
                        item.size = item.dir ? 0 : file.length();
                        item.mtime = file.lastModified();
                        item.selected = selPaths.containsKey(file.getPath());
                        if (item.dir)
                            item.type = 30;
                        else
                            item.type = MediaListLoader.getMediaType(item.name, fileTypes);
                        fileList.add(item);
                    }
                }
                lastLoadTime = System.currentTimeMillis();
                sortFileList();

                startWatching();
            }
            catch (OutOfMemoryError e) {
                // When memory runs out, the list is replaced by an empty one and a toast is shown.
                fileList = new ArrayList<ListItem>();
                System.gc();
                Toast.makeText(activity, R.string.error_out_of_memory, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // No listing happens while an elevation is already underway.
            if (ExFile.isElevateInProcess())
                return;
            String rootPath = ExFile.requireElevation(currentDir);
            // When the directory needs extra access, elevation is started with 33 and the method
            // returns, leaving fileList untouched until a later load.
            if (rootPath != null) {
                ExFile.elevate(currentDir, activity, 33);
                return;
            }

            loadScopedFiles(extFilter, dirsOnly);
        }
    }

    public final void loadScopedFiles(String extFilter[], boolean dirsOnly) {
        boolean hidden = SystemF.getSharedPref().getBoolean("prefs_hidden_files", false);

        try {
            // The existing list object is cleared instead of replaced, so updateAdapter keeps the
            // current adapter.
            if (fileList == null)
                fileList = new ArrayList<ListItem>();
            fileList.clear();

            File dir = new File(currentDir);
            for (DocumentFile fileEntry : ExFile.listFiles(currentDir)) {
                try {
                    ListItem item = new ListItem();
                    item.name = fileEntry.getName();
                    item.dir = fileEntry.isDirectory();
                    // Entries whose provider returns no name are skipped.
                    if (item.name == null)
                        continue;
                    if (!hidden && item.name.startsWith("."))
                        continue;
                    if (dirsOnly && !item.dir)
                        continue;

                    // The extension scan does not exclude non-matching files
                    if (!dirsOnly && !item.dir && extFilter != null) {
                        for (String ext : extFilter) {
                            if (item.name.endsWith(ext))
                                break;
                        }
                    }
                    item.size = item.dir ? 0 : fileEntry.length();
                    item.mtime = fileEntry.lastModified();
                    // The path is rebuilt from currentDir and the entry name, so it matches the
                    // keys used in the non-scoped branch and in SelectionStore.
                    item.path = new File(dir, item.name).getPath();
                    item.selected = SelectionStore.getInstance().getSelectedFiles().containsKey(item.path);
                    if (item.dir)
                        item.type = 30;
                    else
                        item.type = MediaListLoader.getMediaType(item.name, fileTypes);
                    fileList.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            lastLoadTime = System.currentTimeMillis();
            sortFileList();
        }
        catch (OutOfMemoryError e) {
            if (fileList != null)
                fileList.clear();
            System.gc();
            Toast.makeText(activity, R.string.error_out_of_memory, Toast.LENGTH_SHORT).show();
        }
    }

    public final void sortFileList() {
        // Sorts in place, so fileList must be non-null here.
        Collections.sort(fileList, new FileItem.FileComparator(sortMode));
        updateAdapter();
    }

    public final void stopWatching() {
        if (fileWatcher != null)
            fileWatcher.stopWatching();
    }

    public final void startWatching() {
        // The observer is recreated only when there is none or the directory has changed;
        // otherwise the existing one is restarted.
        if (fileWatcher == null || watchedDir == null || !watchedDir.equals(currentDir)) {
            stopWatching();
            watchedDir = currentDir;
            final int mask = FileObserver.MODIFY
                    | FileObserver.MOVED_FROM
                    | FileObserver.MOVED_TO
                    | FileObserver.CREATE
                    | FileObserver.DELETE
                    | FileObserver.DELETE_SELF;
            fileWatcher = new FileObserver(currentDir, mask) {
                @Override
                public void onEvent(int event, String path) {
                    // onEvent runs off the UI thread, so the change is handed over through
                    // runOnUiThread.
                    if ((event & mask) != 0) {
                        activity.runOnUiThread(new EventDispatchTask(FileBrowser.this, 11));
                    }
                }
            };
        }
        fileWatcher.startWatching();
    }

    public final void scrollToFile(String path) {
        // Outside archive mode, a full path whose parent is not currentDir is ignored; inside one,
        // a path with a slash must have rootDir as its parent.
        if (!archiveMode && PathUtils.isFullPath(path) && !PathUtils.getParentPath(path).equals(currentDir))
            return;
        if (archiveMode && path.contains("/") && !PathUtils.getParentPath(path).equals(rootDir))
            return;
        String name = PathUtils.getFileName(path);

        if (fileList == null)
            return;

        for (int i = 0; i < fileList.size(); i++) {
            try {
                ListItem item = fileList.get(i);
                // Matches on the name alone, and the loop stops at the first hit.
                if (item.name.equals(name)) {
                    RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();
                    // Items past index 2 are jumped to and placed 20 px from the top; nearer items
                    // are smooth-scrolled to.
                    if (llm instanceof LinearLayoutManager && i > 2)
                        ((LinearLayoutManager) llm).scrollToPositionWithOffset(i, 20);
                    else
                        recyclerView.smoothScrollToPosition(i);
                    // Runs ProgressTextRunnable on the found position 200 ms later, giving the
                    // scroll time to lay out the row.
                    recyclerView.postDelayed(new ProgressTextRunnable(this, i, 1), 200);
                    break;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
