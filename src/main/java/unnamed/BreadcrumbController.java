/*
 * Keeps a horizontal RecyclerView of path segments in step with an ArchiveBrowserFragment.
 * navigateTo cuts the storage root off an absolute path and hands the rest to PathAdapter, while
 * onPathClicked rebuilds an absolute path from rootPath plus the clicked segment path and pushes
 * it to the fragment. rootPath is state that navigateTo and getPathDepth both refresh, so a click
 * uses the root from the latest of those calls.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;

/**
 * Shows the current path as a horizontal row of segments and drives the ArchiveBrowserFragment when a
 * segment is clicked.
 */
public final class BreadcrumbController implements PathAdapter.PathClickListener {
    public Context context;
    public ArchiveBrowserFragment viewer;
    public PathAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Storage root, either the card or primary external storage, as of the last navigateTo or
     * getPathDepth call; clicked segment paths are appended to it.
     */
    public String rootPath;

    public BreadcrumbController(Context context, ArchiveBrowserFragment fileViewer, RecyclerView recyclerView) {
        this.context = context;
        viewer = fileViewer;
        this.recyclerView = recyclerView;
        adapter = new PathAdapter(context);
        adapter.listener = this;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * parent 0 is the root segment and resets the fragment to its start folder with an empty
     * history; any other value becomes an index counted from the end of the segment list.
     */
    @Override
    public final void onPathClicked(String path, int parent) {
        ArchiveBrowserFragment fileViewer = viewer;
        if (fileViewer == null) return;
        fileViewer.resetScrollState();
        if (parent == 0) {
            boolean onExternalCard = fileViewer.onSdCard;

            fileViewer.currentDir = onExternalCard ? fileViewer.sdCardDir : fileViewer.defaultStartDir;
            fileViewer.history = new ArrayList<>();
            fileViewer.reloadData();
        } else {
            try {
                if (viewer.archiveMode) {
                    // Inside an archive, a segment shallower than the folder depth leaves archive
                    // mode and navigates the file system; a deeper one opens an entry inside the
                    // archive.
                    if (parent < getPathDepth()) {
                        viewer.archiveMode = false;
                    } else {
                        // Example: with 5 segments and parent 2, the entry index is 5 - 2 - 1 = 2.
                        viewer.openEntry((adapter.getItemCount() - parent) - 1);
                        return;
                    }
                }
                viewer.trimHistory((adapter.getItemCount() - parent) - 1);
                path = rootPath + path;
                viewer.navigateTo(path, false, false);
                navigateTo(path);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * An empty path changes nothing, and a path no longer than the root shows an empty breadcrumb;
     * otherwise the first rootPath.length() characters are cut and the rest goes to the adapter.
     */
    public final void navigateTo(String path) {
        final boolean onExternalCard = viewer.onSdCard;
        if (!TextUtils.isEmpty(path)) {
            rootPath = onExternalCard ? ExternalCard.getCardPath(false) : Environment.getExternalStorageDirectory().getAbsolutePath();
            if (rootPath != null && path.length() > rootPath.length()) {
                path = path.substring(rootPath.length());
                adapter.setPath(path, onExternalCard);
                try {
                    int position = 0;
                    ArrayList<String> arrayList = adapter.segments;
                    if (arrayList != null && arrayList.isEmpty() != true) {
                        position = arrayList.size() - 1;
                    }
                    recyclerView.smoothScrollToPosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                adapter.setPath("", onExternalCard);
            }
        }
    }

    /**
     * Counts the folders of currentDir below the storage root, minus one. Example: root
     * /storage/emulated/0 and currentDir /storage/emulated/0/A/B leave /A/B, split into A and B,
     * giving 1; the root itself or root plus / gives 0.
     */
    public final int getPathDepth() {
        final String path = viewer.currentDir;
        if (TextUtils.isEmpty(path)) {
            return 0;
        } else {
            rootPath = viewer.onSdCard ? ExternalCard.getCardPath(false) : Environment.getExternalStorageDirectory().getAbsolutePath();
            if (path.length() == rootPath.length()) {
                return 0;
            } else {
                String tempPath = path.substring(rootPath.length());
                if (TextUtils.isEmpty(tempPath) || TextUtils.equals(tempPath, "/")) {
                    return 0;
                } else {
                    ArrayList<String> separatedPaths = new ArrayList<>();
                    for (String pa : tempPath.split("/")) {
                        if (!TextUtils.isEmpty(pa)) {
                            separatedPaths.add(pa);
                        }
                    }
                    return separatedPaths.size() - 1;
                }
            }
        }
    }
}
