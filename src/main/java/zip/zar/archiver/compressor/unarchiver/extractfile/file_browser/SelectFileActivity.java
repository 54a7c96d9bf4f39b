/*
 * Lets the user browse storage to pick a file, a folder or a save location, and returns the choice
 * as a "browseres" string in the result intent. Extras on the launching intent choose the mode,
 * filters, start folder and title. The inner BrowserController, a FileBrowser, holds the current
 * directory and history, loads the filtered listing and keeps a horizontal breadcrumb RecyclerView
 * in step through PathAdapter. onPause stops the browser's watching and clears its queued UI
 * messages, onResume refreshes it, and onSaveInstanceState stores the current directory and
 * browser state for onCreate to restore.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.ListItem;
import com.ralnevex.rar.utils.SystemF;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.BaseActivity;
import unnamed.ItemDecoration;
import unnamed.OptionPopup;
import unnamed.PathAdapter;
import unnamed.ClickHandler;
import unnamed.ClickDispatcher;
import unnamed.FileBrowser;
import unnamed.DispatchRunnable2;
import unnamed.PathUtils;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.NewFolderDialog;

public class SelectFileActivity extends BaseActivity {

    private static final int BROWSEFILE_REQUEST = 30;
    /**
     * Set from browseflonly; it passes folder-only listing to loadFilteredList and selects the
     * folder layout.
     */
    public boolean folderOnly;
    /**
     * Set from browsesavefile; it adds a name field, and the result becomes the directory plus the
     * typed name.
     */
    public boolean saveMode;
    /**
     * When true, updateParentPath leaves the breadcrumb's scroll position alone.
     */
    public boolean autoScroll;
    /**
     * Whether the current directory lies under the SD card root; it decides the breadcrumb root
     * and where the first crumb leads.
     */
    public boolean isSdCard;
    public ImageView accountTypeIcon;
    public RecyclerView parentPathView;
    public PathAdapter adapter;
    /**
     * Filters from browseflt, passed unchanged to loadFilteredList; may be null.
     */
    public String[] filters;
    public BrowserController browser;

    /**
     * Returns the current directory with a trailing slash, e.g. /sdcard/Download/. With no
     * browser, the result intent carries no browseres.
     */
    public void btnfolderonly_clicked(final View v) {
        Intent rv = new Intent();
        if (browser != null) {
            rv.putExtra("browseres",
                    PathUtils.withTrailingSlash(browser.currentDir));
        }
        setResult(RESULT_OK, rv);
        finish();
    }

    /**
     * In save mode the result is the directory with a slash plus the typed name, e.g.
     * /sdcard/Docs/ plus report.zip. Otherwise the later put replaces the first one with the
     * slashed directory. Exceptions are only logged, so RESULT_OK is still sent.
     */
    public void btnok_clicked(final View v) {
        Intent rv = new Intent();
        try {
            if (saveMode) {
                final String fname = ((EditText) findViewById(R.id.browse_savename))
                        .getText().toString();
                rv.putExtra(
                        "browseres",
                        PathUtils.withTrailingSlash(browser.currentDir)
                                + fname);

            } else {
                rv.putExtra("browseres", browser.currentDir);
            }
            if (browser != null && !saveMode) {
                rv.putExtra("browseres",
                        PathUtils.withTrailingSlash(browser.currentDir));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(RESULT_OK, rv);
        finish();
    }

    @Override
    public final void onActivityResult(final int requestCode,
                                       final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // New-folder result: the folder is created, the list reloaded, and the view scrolled
            // to the new entry.
            case 19:
                try {
                    if (resultCode == RESULT_OK) {
                        final String foldername = data
                                .getStringExtra("foldername");
                        NewFolderDialog.createFolder(this, foldername);
                        browser.reloadData();
                        browser.scrollToFile(foldername);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BROWSEFILE_REQUEST:
                try {
                    if (resultCode == RESULT_OK) {
                        final String arcname = data.getStringExtra("arcname");
                        final String newdir = data
                                .getStringExtra("foldername");
                        if (arcname != null) {
                            Objects.requireNonNull(browser);
                        } else
                            browser.navigateTo(newdir, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Results for request 33 are forwarded to ExFile unchanged.
            case 33:
                try {
                    ExFile.onActivityResult(this, requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public final void onBackPressed() {
        // Go back to the nearest folder in history that still exists.
        BrowserController controller = browser;
        boolean handled;
        // Each popped entry that is no longer an existing directory is skipped and the next one is
        // tried. Once history is empty, handled becomes false and default back behaviour runs.
        while (true) {
            handled = true;
            String prevDir = controller.popHistory(1);
            if (prevDir == null) {
                handled = false;
                break;
            }
            ExFile file = new ExFile(prevDir);
            if (file.exists() && file.isDirectory()) {
                // historyLocked stops navigateTo from pushing the folder being left; without it,
                // back would bounce between the same two folders.
                controller.historyLocked = true;
                controller.navigateTo(prevDir, true);
                controller.historyLocked = false;
                break;
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        folderOnly = intent.getBooleanExtra("browseflonly", false);
        saveMode = intent.getBooleanExtra("browsesavefile", false);
        intent.getBooleanExtra("browse_disable_long_click", false);
        final boolean hideBottomBar = intent.getBooleanExtra(
                "browsef_hide_action", false);
        filters = intent.getStringArrayExtra("browseflt");
        // The layout follows the mode, and save mode takes precedence over folder-only.
        setContentView(saveMode ? R.layout.activity_select_save
                : folderOnly ? R.layout.activity_select_folder
                : R.layout.activity_select_file);
        accountTypeIcon = findViewById(R.id.iv_account_type);
        parentPathView = findViewById(R.id.rv_parent_path);
        // The controller is created before the views are wired, because the adapter, scroll
        // listener and click dispatcher below all take it.
        browser = new BrowserController(this);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.browse_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayShowTitleEnabled(false);
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeButtonEnabled(true);
            }
            toolbar.setNavigationOnClickListener(new ClickHandler(this, 11));
        }
        try {
            final View b = findViewById(R.id.btnok);
            b.setVisibility(hideBottomBar ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String startPath;
        // On first launch the start folder comes from browsesrc; after recreation it comes from
        // the saved CurDir, along with the browser's saved state.
        if (savedInstanceState == null) {
            startPath = intent.getStringExtra("browsesrc");
            if (saveMode) {
                EditText name = findViewById(R.id.browse_savename);
                name.setText(intent.getStringExtra("fname"));
            }
        } else {
            startPath = savedInstanceState.getString("CurDir");
            browser.restoreState(savedInstanceState);
        }
        // With no start folder, the prefs_start_folder preference is used, defaulting to the
        // scoped start directory or else the external storage root.
        if (startPath == null || startPath.isEmpty()) {
            String scopedDir = ExFile.isScoped() ? ExFile.getScopedStartDir() : null;
            String defaultPath = scopedDir == null
                    ? Environment.getExternalStorageDirectory().getAbsolutePath()
                    : ExFile.getScopedStartDir();
            startPath = SystemF.getSharedPref().getString("prefs_start_folder", defaultPath);
        }
        // The trailing slash is dropped except for the root, so /sdcard/ becomes /sdcard while /
        // stays /.
        if (startPath.endsWith("/") && startPath.length() > 1) {
            startPath = startPath.substring(0, startPath.length() - 1);
        }

        ((TextView) findViewById(R.id.tv_title)).setText(intent.getIntExtra(
                "browsetitle", R.string.browse_common));

        browser.currentDir = startPath;
        adapter = new PathAdapter(this);
        adapter.listener = browser;

        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(RecyclerView.HORIZONTAL);
        parentPathView.setLayoutManager(llManager);
        parentPathView.setAdapter(adapter);
        parentPathView.addOnScrollListener(new ScrollListener(browser));

        // May be null or empty when no card path is found, which the isSdCard test below allows
        // for.
        browser.sdCardRoot = ExternalCard.getCardPath(false);

        String scopedRoot = ExFile.isScoped() ? ExFile.getScopedStartDir() : null;
        browser.rootPath = scopedRoot == null
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : ExFile.getScopedStartDir();

        accountTypeIcon.setImageResource(isSdCard ? R.drawable.ic_folder_root_sd : R.drawable.ic_folder_root);
        // True only when a card root exists and currentDir starts with it, e.g. /mnt/card/Music
        // under /mnt/card.
        isSdCard = browser.sdCardRoot != null && !TextUtils.isEmpty(browser.sdCardRoot)
                && browser.currentDir.startsWith(browser.sdCardRoot);

        accountTypeIcon.setOnClickListener(new ClickDispatcher(browser, 9));
        // The first listing also builds the breadcrumb through reloadData.
        browser.reloadData();
    }

    @Override
    public final void onPause() {
        super.onPause();
        FileBrowser controller = browser;
        if (controller != null) {
            controller.stopWatching();
            // Removing every callback and message on the UI handler keeps queued work from running
            // while the activity is paused.
            Handler handler = controller.uiHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            controller.lastChangeTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (browser != null)
            browser.refresh();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (browser != null) {
            outState.putString("CurDir", browser.currentDir);
            browser.saveState(outState);
        }
    }

    /**
     * Lets outside helpers run the base back behaviour, bypassing the history walk in
     * onBackPressed.
     */
    public static void callSuperOnBackPressed(SelectFileActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adds navigation history, breadcrumb sync and selection handling to FileBrowser. As an inner
     * class, it reads the activity's mode flags, filters, adapter and views directly.
     */
    public final class BrowserController extends FileBrowser implements PathAdapter.PathClickListener {

        public final SelectFileActivity outer = SelectFileActivity.this;
        public OptionPopup storageInfo;
        public ItemDecoration itemDecoration;
        public String rootPath, rootPrefix;
        public String sdCardRoot;

        public BrowserController(final AppCompatActivity activity) {
            super(activity, R.id.browse_list, false);
            // The DispatchRunnable2 is posted to the current thread's looper, so it runs after
            // construction and the rest of onCreate finish.
            new Handler().post(new DispatchRunnable2(this, 12));
        }

        /**
         * newdir is resolved against the current directory, so it can be a child name from
         * onItemSelected or a full path from onPathClicked. After reloading, the list scrolls to
         * the folder just left.
         */
        public final void navigateTo(final String newdir, final boolean addCurrent) {
            if (!historyLocked)
                addToHistory(currentDir);
            final String oldDir = currentDir;
            currentDir = resolvePath(oldDir, newdir);
            reloadData();
            scrollToFile(oldDir);
        }

        @Override
        public final void onFileListChanged() {
        }

        @Override
        public final void onReload() {
            // forceReload is raised only for this one reload and cleared right after.
            forceReload = true;
            reloadData();
            forceReload = false;
        }

        @Override
        public final void onItemSelected(final ListItem lid) {
            // Folders are entered. In save mode a file tap only fills the name field; otherwise
            // the file's full path is returned and the activity finishes.
            if (lid.dir) {
                navigateTo(lid.getName(), true);
            } else {
                if (saveMode) {
                    ((EditText) findViewById(R.id.browse_savename))
                            .setText(lid.getName());
                } else {
                    final Intent rv = new Intent();
                    rv.putExtra(
                            "browseres",
                            PathUtils.withTrailingSlash(currentDir)
                                    + lid.getName());
                    SelectFileActivity.this.setResult(RESULT_OK, rv);
                    SelectFileActivity.this.finish();
                }
            }
        }

        @Override
        public final void onPathClicked(String path, int position) {
            // Position 0 is the root crumb: it jumps to the card or storage root and discards all
            // history.
            if (position == 0) {
                currentDir = isSdCard ? sdCardRoot : rootPath;
                history = new ArrayList<>();
                reloadData();
            } else {
                // Drops history for the crumbs after the clicked one, e.g. 5 items and position 2
                // give trimHistory(2). The relative crumb path is then prefixed with the
                // rootPrefix saved by updateParentPath.
                trimHistory(adapter.getItemCount() - position - 1);
                path = rootPrefix + path;
                navigateTo(path, true);
                updateParentPath(path);
            }
        }

        /**
         * Strips the storage or card root from curPath and shows the rest as crumbs, e.g. root
         * /sdcard and path /sdcard/Docs/A give /Docs/A. At or above the root the crumb path is
         * empty. rootPrefix is kept for onPathClicked.
         */
        public final void updateParentPath(String curPath) {
            boolean isSdCard = SelectFileActivity.this.isSdCard;
            try {
                if (!TextUtils.isEmpty(curPath)) {
                    rootPrefix = isSdCard ? ExternalCard.getCardPath(false) : Environment.getExternalStorageDirectory().getAbsolutePath();
                    if (curPath.length() > rootPrefix.length()) {
                        curPath = curPath.substring(rootPrefix.length());
                        adapter.setPath(curPath, isSdCard);
                        try {
                            if (!autoScroll) {
                                int size = 0;
                                ArrayList<String> segments = adapter.segments;
                                if (segments != null && !segments.isEmpty())
                                    size = segments.size() - 1;
                                // With at least two segments, the view scrolls to the last crumb
                                // so the deepest folder stays visible.
                                if (size > 0) {
                                    parentPathView.smoothScrollToPosition(size);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        adapter.setPath("", isSdCard);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void reloadData() {
            // Every reload refilters the list and rebuilds the breadcrumb, so callers never update
            // the crumbs separately.
            loadFilteredList(filters, folderOnly);
            updateParentPath(currentDir);
        }

    }

}
