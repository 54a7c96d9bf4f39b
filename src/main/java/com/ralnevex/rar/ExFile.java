/*
 * Routes file operations through the Storage Access Framework when a path's parent directory can't
 * be written with java.io. isWritable decides this for each parent directory. For other paths,
 * getScopedList and pathToUri look for a persisted writable tree grant that covers the path, and
 * DocumentsContract calls do the work. The overridden File methods make the same choice. When a
 * path has neither direct access nor a grant, requireElevation reports it and elevate starts a
 * system access request; the onActivityResult variants store the granted permission, clear
 * elevateInProcess and resume the action named by the request code. All shared state is static:
 * the grant list cached for five seconds, the card-root cache and a one-entry memo per outcome for
 * isWritable.
 */
package com.ralnevex.rar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.FileItem;
import unnamed.SelectionStore;
import unnamed.MessageFormatter;
import unnamed.FileBrowser;
import unnamed.StringResources;
import unnamed.StringBuilderFactory;
import unnamed.PathUtils;
import unnamed.ArchiveBrowserFragment;
import androidx.documentfile.provider.DocumentFile;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ExFileInfoDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.NewFolderDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.RenameDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;

/**
 * Extends File so callers keep working with paths. Each overridden operation first asks isWritable
 * about the parent directory, then falls back to document calls on a covering tree grant, and
 * finally to the plain File behaviour when no grant matches.
 */
public class ExFile extends File {
    public static final long serialVersionUID = 1L;
    /**
     * Starts as SCOPED_UNKNOWN; isScoped overwrites it with SCOPED_DISABLED on every call.
     */
    public static ScopedMode scopedMode = ScopedMode.SCOPED_UNKNOWN;
    /**
     * List built by getScopedList and reused for five seconds; saveUriPermission sets it to null
     * so a newly granted tree shows up on the next lookup.
     */
    public static ArrayList<ScopedDirItem> cachedScopedList;
    /**
     * System time in milliseconds of the last rebuild, recorded before the grant list is built.
     */
    public static long lastScopedListTime;
    /**
     * Set to true by elevate just before an access request is launched. Cleared by the result
     * handlers or by a failed launch, but kept true across the request 39 step so the follow-up
     * tree picker still counts as in progress.
     */
    public static boolean elevateInProcess;
    /**
     * Card path found by matchRootPaths for each tree URI. A null value is stored for a miss so
     * the file probe is not repeated; containsKey tells a cached miss apart from an unknown URI.
     */
    public static Map<Uri, String> rootPathsCache;
    /**
     * Last parent directory judged not writable by isWritable. It is checked before
     * lastNonExtCardPath, and each of the two remembers only one directory.
     */
    public static String lastExtCardPath;
    /**
     * Last parent directory judged writable by isWritable; any later file in that same directory
     * gets true without another card lookup.
     */
    public static String lastNonExtCardPath;

    public enum ScopedMode {SCOPED_UNKNOWN, SCOPED_ENABLED, SCOPED_DISABLED};

    /**
     * Returns -1 when the parent is directly writable, when no grant covers it, or when creation
     * or opening fails. Otherwise it returns a raw descriptor opened read-write on a newly created
     * document, which the caller now owns and must close.
     */
    public static int createExFile(String filePath)
    {
        ExFile file = new ExFile(filePath);
        String filePathAbs = file.getAbsolutePath();
        String dir = PathUtils.getParentPath(filePathAbs);
        if (isWritable(filePathAbs))
            return -1;
        Uri extUri = pathToUri(dir);
        if (extUri==null)
            return -1;
        // Any existing entry is removed first, through the overridden delete, so createDocument
        // does not meet a name clash in the parent.
        if (file.exists())
            file.delete();
        ContentResolver resolver = App.ctx().getContentResolver();
        String name = PathUtils.getFileName(filePath);
        // Lowercased with Locale.US so "A.ZIP" looks up "zip". An unknown extension falls back to
        // application/octet-stream.
        String ext = PathUtils.getExtension(name).toLowerCase(Locale.US);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(ext);
        if (type==null)
            type = "application/octet-stream";
        try {
            Uri docUri = DocumentsContract.createDocument(resolver, extUri, type, name);
            if (docUri == null)
                return -1;
            ParcelFileDescriptor fd = resolver.openFileDescriptor(docUri, "rw");
            // detachFd moves ownership of the descriptor out of the ParcelFileDescriptor, so that
            // object no longer closes it.
            return fd.detachFd();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null when the parent is directly writable, when no grant covers the path, or when
     * the resolved document's name differs from the path's last segment. In each of those cases
     * isDirectory falls back to plain File behaviour.
     */
    private static DocumentFile getDocumentFile(File file)
    {
        String filePathAbs = file.getAbsolutePath();
        if (isWritable(filePathAbs))
            return null;
        Uri extUri = pathToUri(filePathAbs);
        if (extUri!=null)
        {
            DocumentFile docFile = DocumentFile.fromTreeUri(App.ctx(), extUri);
            String name = docFile.getName();
            if (name != null && !name.equals(PathUtils.getFileName(filePathAbs)))
                return null;
            return docFile;
        }
        return null;
    }

    /**
     * isScoped returns false, so this opens a FileInputStream directly. Any exception, including a
     * missing file, is printed and turned into a null return that the caller must check.
     */
    public static InputStream getInputStream(File aFile)
    {
        try
        {
            if (!isScoped())
                return new FileInputStream(aFile);
            Uri uri = pathToUri(aFile.getAbsolutePath());
            if (uri!=null)
                return App.ctx().getContentResolver().openInputStream(uri);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For a path such as /storage/CARD/docs/out.zip whose parent is not directly writable but is
     * covered by a grant, any old file is replaced by a new document and a stream is opened on it.
     * Otherwise, or if that fails, it falls back to FileOutputStream. That fallback's
     * FileNotFoundException is the only exception this method lets out.
     */
    public static OutputStream getOutputStream(File file) throws FileNotFoundException
    {
        OutputStream ret = null;
        String fileAbsPath = file.getAbsolutePath();
        String dir = PathUtils.getParentPath(fileAbsPath);
        if (!isWritable(fileAbsPath))
        {
            // The grant is looked up for the parent directory, because createDocument needs the
            // parent document's URI.
            Uri uri = pathToUri(dir);
            if (uri != null) {
                ExFile scopedFile = new ExFile(fileAbsPath);
                if (scopedFile.exists())
                    scopedFile.delete();
                ContentResolver resolver = App.ctx().getContentResolver();
                String name = PathUtils.getFileName(fileAbsPath);
                String ext = PathUtils.getExtension(name).toLowerCase(Locale.US);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String type = mime.getMimeTypeFromExtension(ext);
                if (type == null)
                    type = "application/octet-stream";
                try {
                    Uri docUri = DocumentsContract.createDocument(resolver, uri, type, name);
                    if (docUri != null)
                        ret = resolver.openOutputStream(docUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (ret == null)
        {
            ret = new FileOutputStream(file);
        }
        return ret;
    }

    /**
     * Pairs a persisted tree URI with the filesystem path derived from it. dir is "" when
     * uriToPath cannot place the volume, and every lookup skips such items.
     */
    public static class ScopedDirItem
    {
        public Uri uri;
        public String dir;

        /**
         * Private, so only getScopedList creates entries.
         */
        private ScopedDirItem() {}
    }

    /**
     * Rebuilds at most once every five seconds: a list built at t=1000 is returned again at
     * t=5999, while at t=6000 the difference of 5000 is no longer below the limit and the list is
     * rebuilt. The same list object is handed to every caller.
     */
    private static ArrayList<ScopedDirItem> getScopedList()
    {
        long ctime = System.currentTimeMillis();
        if (cachedScopedList!=null && ctime-lastScopedListTime< 5*1000)
        {
            return cachedScopedList;
        }
        lastScopedListTime = ctime;
        ArrayList<ScopedDirItem> ret = new ArrayList<>();
        List<UriPermission> dirList = App.ctx().getContentResolver().getPersistedUriPermissions();
        for (UriPermission dir : dirList)
        {
            // Only writable grants are kept, since every user of this list creates, renames or
            // deletes documents.
            if (!dir.isWritePermission())
                continue;
            ScopedDirItem dirItem = new ScopedDirItem();
            dirItem.uri = dir.getUri();
            DocumentFile file = DocumentFile.fromTreeUri(App.ctx(), dirItem.uri);
            // A tree whose root reports not existing is dropped unless its document id starts with
            // "primary:"; primary-storage trees are kept either way.
            if (!file.exists() && !DocumentsContract.getTreeDocumentId(dirItem.uri).startsWith("primary:"))
                continue;
            dirItem.dir = uriToPath(dirItem.uri);
            ret.add(dirItem);
        }
        cachedScopedList = ret;
        return ret;
    }

    /**
     * Assigns SCOPED_DISABLED and then compares it with SCOPED_ENABLED, so this always returns
     * false. Because of that, getInputStream, isWritable and listFiles always take their
     * non-scoped branch.
     */
    public static boolean isScoped()
    {
        scopedMode = ScopedMode.SCOPED_DISABLED;
        return scopedMode==ScopedMode.SCOPED_ENABLED;
    }

    /**
     * Picks the first grant, in list order, whose dir is a prefix of the path at a segment
     * boundary. Trailing slashes are added on both sides so /x/Music2 does not match a grant for
     * /x/Music. The rest of the path is then appended to the tree's document id. For tree id
     * "primary:Download" with dir /storage/emulated/0/Download, the path
     * /storage/emulated/0/Download/a/b.zip gives "primary:Download/a/b.zip".
     */
    public static Uri pathToUri(String thePath)
    {
        ArrayList<ScopedDirItem> scopedList = getScopedList();
        String scopedRootDir = null;
        Uri uri = null;
        for (ScopedDirItem aFirstDir : scopedList)
        {
            if (aFirstDir.dir.isEmpty())
                continue;
            if (PathUtils.withTrailingSlash(thePath).startsWith(PathUtils.withTrailingSlash(aFirstDir.dir)))
            {
                scopedRootDir = aFirstDir.dir;
                uri = aFirstDir.uri;
                break;
            }
        }
        if (scopedRootDir==null)
            return null;
        if (uri==null)
            return null;

        String docid = DocumentsContract.getTreeDocumentId(uri);
        // The grant root itself maps to the tree's root document. Without this early return,
        // substring would run past the end, because the path is one character shorter than the
        // root with its trailing slash.
        if (scopedRootDir.equalsIgnoreCase(thePath)) {
            return DocumentsContract.buildDocumentUriUsingTree(uri, docid);
        }
        

        String scopedRootDir1 = PathUtils.withTrailingSlash(scopedRootDir);
        int pos = docid.indexOf(':');
        String fpath = thePath.substring(scopedRootDir1.length());
        // A separator is added only when the id does not end at its colon: "primary:Download"
        // becomes "primary:Download/", but a whole-volume id "primary:" stays as it is, giving
        // e.g. "primary:a.txt".
        if (pos!=docid.length()-1)
            docid = MessageFormatter.concat(docid, "/");
        return DocumentsContract.buildDocumentUriUsingTree(uri, StringBuilderFactory.create(docid).append(fpath).toString());
    }

    /**
     * Opens an existing document in read-write mode when aRecreate is true and read-only
     * otherwise; it never creates one. Returns -1 when the parent is directly writable, when no
     * grant covers the path, or when the open fails, and that failure is swallowed silently.
     */
    public static int openExFile(String filePath, boolean aRecreate)
    {
        File file = new File(filePath);
        String filePathAbs = file.getAbsolutePath();
        if (isWritable(filePathAbs))
            return -1;
        Uri extUri = pathToUri(filePathAbs);
        if (extUri!=null) {
            try {
                ParcelFileDescriptor fd = App.ctx().getContentResolver().openFileDescriptor(extUri, aRecreate?"rw":"r");
                return fd.detachFd();
            }
            catch (Exception e)
            {
            }
        }
        return -1;
    }

    /**
     * Turns a tree id such as "primary:Download" into the external storage directory plus
     * "/Download". For a card id such as "ABCD:", String.split drops the trailing empty string, so
     * parts has length 1 and pathDir becomes "". parts is empty only for ids made of colons alone,
     * such as ":".
     */
    private static String uriToPath(Uri uri) {
        String pathDir;
        String rootDir;
        String docid = DocumentsContract.getTreeDocumentId(uri);
        String[] parts = docid.split(":");
        if (parts.length==0)
            return "";
        // extract the path after the ':'
        if (parts.length<2)
            pathDir = "";
        else
            pathDir = parts[1];
        // if the main card, use platform-specific root path
        // if external card, find the path based on the uuid
        if (parts[0].equals("primary"))
        {
            rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        else
        {
            // try to find card path using uuid
            String cardDir = null;
            ArrayList<ExternalCard.ExternalCardInfo> extCards = ExternalCard.listExternalCards();
            for (ExternalCard.ExternalCardInfo ext : extCards)
            {
                // Matches the card whose path contains the volume id taken from the document id.
                if (ext.path!=null && ext.path.contains(parts[0]))
                {
                    cardDir = ext.path;
                    break;
                }
            }
            // try to find card path infering from a dir name under an abs mount path
            if (cardDir==null||cardDir.isEmpty())
            {
                cardDir = matchRootPaths(uri);
                if (cardDir==null)
                    cardDir = "";
            }
            // Reached only when both the id match and the file probe fail. With more than one card
            // listed, the second card's path is used; with one card or none, the result stays ""
            // and getScopedList's caller skips the grant.
            if (cardDir.isEmpty() && extCards.size()>1)
            {
                // use the second card path as a fallback
                cardDir = extCards.get(1).path;
            }
            rootDir = cardDir;
        }
        String p = rootDir;
        // The slash is added only before a real subpath, so a whole-volume tree maps to
        // /storage/ABCD rather than /storage/ABCD/.
        if (pathDir.isEmpty()==false)
            p = PathUtils.withTrailingSlash(p);
        pathDir = MessageFormatter.concat(p, pathDir);
        return pathDir;
    }

    /**
     * Finds which card a tree belongs to by writing a marker file into each card's app directory
     * and checking which marker is visible through the tree. partialDir is the first card's
     * absolutePath with its path removed: path /storage/emulated/0 and absolutePath
     * /storage/emulated/0/Android/data/x/files give Android/data/x/files. The same relative
     * location is then probed on every card.
     */
    private static String matchRootPaths(Uri uri)
    {
        if (rootPathsCache==null)
            rootPathsCache = new HashMap<>();
        String cached = rootPathsCache.get(uri);
        if (rootPathsCache.containsKey(uri))
            return cached;

        ArrayList<ExternalCard.ExternalCardInfo> absDirs = ExternalCard.listExternalCards();
        if (absDirs.size()==0)
            return null;
        ExternalCard.ExternalCardInfo absFirstDir = absDirs.get(0);
        // Both paths are needed to derive partialDir. absolutePath must also be longer than path
        // plus a slash, or partialDir would be empty.
        if (absFirstDir.path==null || absFirstDir.absolutePath==null)
            return null;
        String absRootDir = PathUtils.withTrailingSlash(absFirstDir.path);
        if (absRootDir.length()>=absFirstDir.absolutePath.length())
            return null;
        String partialDir = absFirstDir.absolutePath.substring(absRootDir.length());

        for (ExternalCard.ExternalCardInfo ext : absDirs)
        {
            if (ext.path!=null && ext.absolutePath!=null)
            {
                // place a test file named after the card path in the card's app directory
                try {
                    // Card /storage/ABCD gets the marker "path._storage_ABCD", so each card's
                    // marker name is distinct. createNewFile failures and markers that already
                    // exist are both ignored.
                    File mountTestFile = new File(PathUtils.withTrailingSlash(ext.absolutePath) + "path." + ext.path.replace('/', '_'));
                    mountTestFile.createNewFile(); // this file will start with "path."
                } catch (IOException ignored) {
                }
            }
        }

        String base = DocumentsContract.getTreeDocumentId(uri);
        int pos = base.indexOf(':');
        // Same separator rule as pathToUri: an id "ABCD:" gives the probe id
        // "ABCD:Android/data/x/files/path._storage_ABCD". The probe is built under the tree's own
        // document id, so it finds the marker only when partialDir lies inside that tree.
        if (pos+1!=base.length())
            base+="/";

        String mountDir = StringBuilderFactory.create(base).append(PathUtils.withTrailingSlash(partialDir)).append("path.").toString();

        // find the card whose test file is visible inside this tree
        for (ExternalCard.ExternalCardInfo ext : absDirs)
        {
            if (ext.path!=null && ext.absolutePath!=null)
            {
                Uri santaUri = DocumentsContract.buildDocumentUriUsingTree(uri, StringBuilderFactory.create(mountDir).append(ext.path.replace('/', '_')).toString());
                DocumentFile file = DocumentFile.fromTreeUri(App.ctx(), santaUri);
                if (file.exists())
                {
                    rootPathsCache.put(uri, ext.path);
                    return ext.path;
                }
            }
        }

        // The miss is cached too, so a tree that matches no card is not probed again while the
        // process lives.
        rootPathsCache.put(uri, null);
        return null;
    }

    /**
     * Only the read and write bits are passed on, because takePersistableUriPermission accepts
     * only those. Result intents also carry other bits such as
     * FLAG_GRANT_PERSISTABLE_URI_PERMISSION. Failures are printed, and the grant cache is cleared
     * whether or not the call succeeded.
     */
    @SuppressLint("WrongConstant")
    public static void saveUriPermission(Uri uri, int flags)
    {
        if (uri == null)
            return;
        try {
            int flagsFilt = flags & (Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            App.ctx().getContentResolver().takePersistableUriPermission(uri, flagsFilt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // invalidate cached storage list
        cachedScopedList = null;
    }

    /**
     * Returns true when the request code belongs to this flow (31, 32, 33 or 39) so the activity
     * can skip its own handling. Code 39 is the result of the ExFileInfoDialog that elevate starts
     * below API 24; on OK it opens the tree picker with the original code carried in "resint".
     * Codes 31, 32 and 33 store the grant and resume a new-folder, rename or navigate action.
     */
    public static boolean onActivityResult(FileBrowserActivity activity, int requestCode, int resultCode, Intent data)
    {
        boolean done = false;
        switch (requestCode) {
            case 39:
                done = true;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int requestType = data.getIntExtra("resint", 0);
                    openDocTree(activity, requestType);
                }
                else
                {
                    elevateInProcess = false;
                }
                break;
            case 33:
            case 31:
            case 32:
                done = true;
                elevateInProcess = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    // Stored before the null check; saveUriPermission itself returns early on a
                    // null URI.
                    saveUriPermission(uri, data.getFlags());
                    if (uri != null)
                    {
                        if (requestCode==31) {
                            NewFolderDialog.launchNewFolderDialog(activity, activity.browserController.currentDir);
                        }
                        if (requestCode==32) {
                            ArchiveBrowserFragment browser = activity.browserController;
                            if (browser != null)
                            {
                                String[] files = browser.getSelectedNames(false);
                                // Renaming continues only with exactly one selected name. In
                                // archive mode, an archive whose arcFormat is neither 0 nor 1 gets
                                // the warning box instead.
                                if (files.length == 1) {
                                    if (browser.archiveMode && browser.archiveInfo.arcFormat!=0
                                        && browser.archiveInfo.arcFormat!=1) {
                                        MessageBox.show(activity, 0,
                                            StringResources.getString(R.string.warning),
                                            StringResources.getString(R.string.error_rar_zip_only),
                                            44);
                                    }
                                    else
                                    {
                                        String archiveFilePath = null;
                                        if (browser.archiveMode)
                                            archiveFilePath = browser.getArchiveDir();
                                        else
                                            archiveFilePath = files[0];
                                        String elevatePath=null;
                                        // Access is checked again on the archive path or the
                                        // selected file. If it is still missing, the same request
                                        // code is sent again, so this branch runs once more after
                                        // the next grant.
                                        elevatePath = ExFile.requireElevation(archiveFilePath);
                                        if (elevatePath!=null)
                                        {
                                            ExFile.elevate(elevatePath, activity, requestCode);
                                        }
                                        else {
                                            Intent intent = new Intent(activity, RenameDialog.class);
                                            intent.putExtra("arcname", browser.getArchiveDir());
                                            intent.putExtra("fname", files[0]);
                                            SelectionStore store = SelectionStore.getInstance();
                                            AbstractMap selectedNames = store.getSelectedFiles();
                                            FileItem singleSelectedFile = null;
                                            int numSelectedFiles = 0;
                                            // Counts the selected entries that are not dummies.
                                            // The "dir" extra carries that entry's dir flag only
                                            // when exactly one is found, otherwise false;
                                            // RenameDialog's result comes back under request code
                                            // 22.
                                            for (ListItem item: browser.fileList)
                                            {
                                                boolean isSelected = selectedNames!=null && selectedNames.containsKey(item.path);
                                                if (isSelected && !item.isDummy()) {
                                                    numSelectedFiles++;
                                                    singleSelectedFile = item;
                                                }
                                            }
                                            if (numSelectedFiles!=1)
                                                singleSelectedFile = null;
                                            intent.putExtra("dir", singleSelectedFile!=null?singleSelectedFile.dir:false);
                                            activity.startActivityForResult(intent, 22);
                                        }
                                    }
                                }
                            }
                        }
                        if (requestCode == 33) {
                            // The granted tree is turned back into a path, and the browser is
                            // pointed at it before the scoped listing is loaded.
                            String storageDir = uriToPath(uri);
                            FileBrowser browser = activity.browserController;
                            browser.currentDir = storageDir;
                            browser.breadcrumb.navigateTo(storageDir);
                            activity.browserController.loadScopedFiles(null, false);
                        }
                    }
                }
                // When the picker for code 33 is cancelled, the browser moves to the best existing
                // grant if it differs from the current directory. Otherwise the user is told about
                // card access and the activity closes, since it has nowhere to go.
                if (resultCode == Activity.RESULT_CANCELED && requestCode == 33) {
                    String startDir = getScopedStartDir();
                    if (startDir!=null && !startDir.equals(activity.browserController.currentDir)) {
                        FileBrowser browser = activity.browserController;
                        browser.currentDir = startDir;
                        browser.breadcrumb.navigateTo(startDir);
                        activity.browserController.loadScopedFiles(null, false);
                    }
                    else
                    {
                        Toast.makeText(activity, R.string.file_access_card_info, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                }
                break;
        }
        return done;
    }

    /**
     * Variant for a background command. Code 39 works as above, but a cancel also finishes the
     * activity. Code 34 starts the pending processing only after a non-null grant has been stored;
     * any other outcome finishes the activity without processing.
     */
    public static boolean onActivityResult(BackgroundCommand activity, int requestCode, int resultCode, Intent data)
    {
        boolean done = false;
        switch (requestCode) {
            case 39:
                done = true;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int requestType = data.getIntExtra("resint", 0);
                    openDocTree(activity, requestType);
                }
                else
                {
                    elevateInProcess = false;
                    activity.finish();
                }
                break;
            case 34:
                done = true;
                elevateInProcess = false;
                boolean doProcess = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        saveUriPermission(uri, data.getFlags());
                        doProcess = true;
                    }
                }
                if (!doProcess) {
                    activity.finish();
                }
                else
                {
                    activity.startProcessing();
                }
                break;
        }
        return done;
    }

    /**
     * Same request codes for any activity, with the directory passed in instead of read from a
     * browser. Code 33 opens FileBrowserActivity with the granted or fallback path in the
     * "compress_files_found" extra, rather than navigating in place.
     */
    public static boolean onActivityResultByPath(Activity activity, int requestCode, int resultCode, Intent data, String dir)
    {
        boolean done = false;
        switch (requestCode) {
            case 39:
                done = true;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int requestType = data.getIntExtra("resint", 0);
                    openDocTree(activity, requestType);
                }
                else
                {
                    elevateInProcess = false;
                }
                break;
            case 33:
            case 31:
            case 32:
                done = true;
                elevateInProcess = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    saveUriPermission(uri, data.getFlags());
                    if (uri != null) {
                        if (requestCode==31) {
                            NewFolderDialog.launchNewFolderDialog(activity, dir);
                        }
                        if (requestCode==32) {
                            RenameDialog.launchRenameDialog(activity, dir);
                        }
                        if (requestCode == 33) {
                            String storageDir = uriToPath(uri);
                            Intent intent = new Intent(activity, FileBrowserActivity.class);
                            intent.putExtra("compress_files_found", storageDir);
                            activity.startActivity(intent);
                        }
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED && requestCode == 33) {
                    String startDir = getScopedStartDir();
                    if (startDir!=null && !startDir.equals(dir)) {
                        Intent intent = new Intent(activity, FileBrowserActivity.class);
                        intent.putExtra("compress_files_found", startDir);
                        activity.startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(activity, R.string.file_access_card_info, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                }
                break;
        }
        return done;
    }

    /**
     * Handles only code 33. On OK the grant is stored and the activity finishes; on cancel only
     * the in-progress flag is cleared. In both cases it returns true.
     */
    public static boolean onActivityResult(SelectFileActivity activity, int requestCode, int resultCode, Intent data)
    {
        boolean done = false;
        switch (requestCode) {
            case 33:
                done = true;
                elevateInProcess = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    saveUriPermission(uri, data.getFlags());
                    activity.finish();
                }
                break;
        }
        return done;
    }

    /**
     * Never returns null: an empty array stands for a path without a grant, a failed listing or a
     * null result from DocumentFile.
     */
    public static DocumentFile[] listFiles(String path)
    {
        DocumentFile[] docs = null;
        Uri uri = pathToUri(path);
        if (uri==null)
            return new DocumentFile[0];
        try {
            DocumentFile file = DocumentFile.fromTreeUri(App.ctx(), uri);
            DocumentFile[] directories = file.listFiles();
            docs = directories;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (docs==null)
            docs = new DocumentFile[0];
        return docs;
    }

    public static boolean isElevateInProcess()
    {
        return elevateInProcess;
    }

    /**
     * Opens the system folder picker restricted to local storage. Its result arrives under
     * requestType, which the 31–34 branches above handle. A launch failure is only printed and
     * leaves elevateInProcess as it was.
     */
    public static void openDocTree(Activity activity, int requestType)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            activity.startActivityForResult(intent, requestType);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decides by parent directory and remembers one directory for each outcome, so a later file in
     * the same directory reuses the answer. Since isScoped is false, a path is writable when the
     * card containing it is the primary one, or when it lies under the card's app directory. For
     * example, /storage/ABCD/Android/data/x/files/a.zip under that absolutePath is writable, while
     * /storage/ABCD/Music/a.mp3 is not. A path on no known card is not writable.
     */
    private static boolean isWritable(String filePath)
    {
        String dir = PathUtils.getParentPath(filePath);
        if (lastExtCardPath!=null && lastExtCardPath.equals(dir))
            return false;
        if (lastNonExtCardPath!=null && lastNonExtCardPath.equals(dir))
            return true;

        boolean writable = false;

        // scoped storage inits its file/folder actions through Java URI api
        boolean javaAPI = true;
        javaAPI = isScoped();

        // outside scoped mode, files on the primary card or inside a card's app directory are writable
        ArrayList<ExternalCard.ExternalCardInfo> aExternalCards = ExternalCard.cardList;
        if (!javaAPI)
        {
            ExternalCard.ExternalCardInfo firstCard = ExternalCard.findCardByPath(filePath);
            if (firstCard!=null && firstCard.isPrimary)
            {
                writable = true;
            }
            else
            {
                ExternalCard.ExternalCardInfo secondCard = ExternalCard.findCardByPath(filePath);
                if (secondCard!=null && secondCard.absolutePath!=null && filePath.startsWith(secondCard.absolutePath))
                {
                    writable = true;
                }
            }
        }

        if (writable) {
            lastNonExtCardPath = dir;
        }
        else {
            lastExtCardPath = dir;
        }
        return writable;
    }

    /**
     * Returns the first grant whose dir is a plain string prefix of the path, without the segment
     * boundary that pathToUri adds, or null when none matches.
     */
    private static Uri loadCardUri(String filePath) {
        ArrayList<ScopedDirItem> aFirstDirs = getScopedList();
        for (ScopedDirItem aFirstDir : aFirstDirs)
        {
            if (aFirstDir.dir.isEmpty())
                continue;
            try {
                if (filePath.startsWith(aFirstDir.dir)) {
                    return aFirstDir.uri;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Scores each grant by its path length and adds 100 unless, at card index 0, the grant path
     * contains that first card's path; the lowest score wins. With a first card at
     * /storage/emulated/0, a grant there scores 19 while a grant on /storage/ABCD scores 113, so
     * the first card wins. Returns null when there is no grant with a known path.
     */
    public static String getScopedStartDir()
    {
        String bestDir = null;
        int bestScore = 10000;

        ArrayList<ScopedDirItem> uris = getScopedList();
        ArrayList<ExternalCard.ExternalCardInfo> extList = ExternalCard.listExternalCards();
        for (ScopedDirItem uriItem: uris)
        {
            if (uriItem.dir.isEmpty())
                continue;
            for (int i=0; i<extList.size(); i++)
            {
                try {
                    ExternalCard.ExternalCardInfo cardInfo = extList.get(i);
                    int score = uriItem.dir.length();
                    // this will drag the primary card (i.e., non-external) up to the head of the scored list
                    if (!(i==0 && uriItem.dir.contains(cardInfo.path)))
                    {
                        score += 100;
                    }
                    if (score < bestScore) {
                        bestDir = uriItem.dir;
                        bestScore = score;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bestDir;
    }

    /**
     * Returns the first path that is neither directly writable nor able to proceed without a
     * request, or null when nothing has to be requested. When a grant covers the first path, the
     * remaining paths are not checked. Null or empty input returns null.
     */
    public static String requireElevation(String[] filePaths)
    {
        if (filePaths==null||filePaths.length==0)
            return null;
        Uri uri = loadCardUri(filePaths[0]);
        if (uri==null) {
            for (String filePath : filePaths) {
                if (!isWritable(filePath)) {
                    return filePath;
                }
            }
        }
        return null;
    }

    public static String requireElevation(String filePath)
    {
        return requireElevation(new String[] {filePath});
    }

    /**
     * From API 24 the path's storage volume is looked up. API 29 and later ask for a document tree
     * on that volume after a short hint; API 24–28 use createAccessIntent(null) for the whole
     * volume. If no volume is found, nothing is launched and the flag stays false. Below API 24 an
     * info dialog opens first under request code 39, carrying requestType in "resint" for the
     * handlers above.
     */
    public static void elevate(String filePath, Activity activity, int requestType)
    {
        if (Build.VERSION.SDK_INT >= 24)
        {
            StorageVolume volume = null;
            StorageManager manager = activity.getSystemService(StorageManager.class);
            if (manager!=null)
            {
                volume = manager.getStorageVolume(new File(filePath));
            }
            if (volume!=null)
            {
                Intent intent;
                if (Build.VERSION.SDK_INT >= 29)
                {
                    Toast.makeText(activity, R.string.file_access_card_info, Toast.LENGTH_SHORT).show();
                    intent = volume.createOpenDocumentTreeIntent();
                }
                else
                {
                    intent = volume.createAccessIntent(null);
                }
                if (intent != null) {
                    try {
                        elevateInProcess = true;
                        activity.startActivityForResult(intent, requestType);
                    } catch (ActivityNotFoundException e) {
                        String result = "SDCARD ERR01/ELEVATE API24+";
                        Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                        elevateInProcess = false;
                    }
                }
            }
        }
        else
        {
            try {
                elevateInProcess = true;
                Intent tempIntent = new Intent(activity, ExFileInfoDialog.class);
                tempIntent.putExtra("resint", requestType);
                activity.startActivityForResult(tempIntent, 39);
            } catch (ActivityNotFoundException e) {
                String result =  "SDCARD ERR02/ELEVATE API23-";
                Toast.makeText(activity, result, Toast.LENGTH_LONG).show();
                elevateInProcess = false;
            }
        }
    }

    /**
     * Returns only display names, in listing order. An exception midway keeps the names gathered
     * so far, and a path without a grant yields an empty array.
     */
    public static String[] readDir(String path)
    {
        ArrayList<String> results = new ArrayList<>();
        try {
            DocumentFile[] docs = listFiles(path);
            for (DocumentFile doc : docs)
            {
                results.add(doc.getName());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        String[] files = results.toArray(new String[0]);
        return files;
    }

    public ExFile(String path) {
        super(path);
    }

    public ExFile(File dir, String name) {
        super(dir, name);
    }

    /**
     * Deletes directly when the parent is writable. Otherwise it deletes through the covering
     * tree, where any failure gives false; with no grant it falls back to File.delete.
     */
    @Override
    public boolean delete() {
        String filePath = this.getAbsolutePath();
        if (isWritable(filePath))
            return super.delete();
        Uri uri = pathToUri(filePath);
        if (uri!=null) {
            boolean res = false;
            try {
                res = DocumentsContract.deleteDocument(App.ctx().getContentResolver(), uri);
            }
            catch (Exception ignored) {
            }
            return res;
        }
        return super.delete();
    }

    /**
     * Queries just the document id column; one or more rows means the document exists. Provider
     * exceptions, such as a missing document, give false, and the cursor is closed in finally even
     * after the return.
     */
    @Override
    public boolean exists() {
        String filePathAbs = this.getAbsolutePath();
        if (isWritable(filePathAbs))
            return super.exists();
        Uri uri = pathToUri(filePathAbs);
        if (uri!=null) {
            Cursor cursor = null;
            try {
                ContentResolver resolver = App.ctx().getContentResolver();
                cursor = resolver.query(uri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
                return cursor!=null && cursor.getCount()>0;
            } catch (Exception e) {
                return false;
            } finally {
                if (cursor!=null)
                    cursor.close();
            }
        }
        return super.exists();
    }

    @Override
    public boolean isDirectory() {
        DocumentFile aFilePath = getDocumentFile(this);
        if (aFilePath==null)
            return super.isDirectory();
        return aFilePath.isDirectory();
    }

    @Override
    public boolean mkdir() {
        // exists() is checked first, so an existing path returns true without any create call.
        if (exists())
            return true;
        String filePath = this.getAbsolutePath();
        String dir = PathUtils.getParentPath(filePath);
        if (isWritable(filePath))
            return super.mkdir();
        Uri uri = pathToUri(dir);
        if (uri != null) {
            try {
                // The returned URI and any exception are not used; success is decided by the
                // exists() query that follows. The MIME string is the directory type that document
                // providers recognise.
                DocumentsContract.createDocument(App.ctx().getContentResolver(), uri, "vnd.android.document/directory", PathUtils.getFileName(filePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return exists();
        }
        return super.mkdir();
    }

    /**
     * A direct rename is used when either side's parent is writable. Otherwise, with the same
     * parent the document is renamed, and with different parents it is moved. A move needs API 24
     * and grants covering both parent directories, and returns false below API 24. Success is
     * judged by whether the target path exists afterwards.
     */
    @Override
    public boolean renameTo(File f) {
        String filePath = this.getAbsolutePath();
        if (isWritable(filePath) || isWritable(f.getAbsolutePath()))
            return super.renameTo(f);
        Uri uri = pathToUri(filePath);
        if (uri != null) {
            ContentResolver resolver = App.ctx().getContentResolver();
            String destDir = PathUtils.getParentPath(f.getAbsolutePath());
            try {
                String srcDir = PathUtils.getParentPath(filePath);
                if (srcDir.equals(destDir))
                {
                    DocumentsContract.renameDocument(resolver, uri, f.getName());
                }
                else
                {
                    if (Build.VERSION.SDK_INT < 24)
                    {
                        return false;
                    }
                    Uri srcDirUri = pathToUri(srcDir);
                    Uri destDirUri = pathToUri(destDir);
                    if (srcDirUri!=null && destDirUri!=null)
                        DocumentsContract.moveDocument(resolver, uri, srcDirUri, destDirUri);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            ExFile aFile = new ExFile(f.getAbsolutePath());
            return aFile.exists();
        }
        return super.renameTo(f);
    }

    /**
     * Wraps every child in ExFile so the overrides above also apply to the listed entries. The
     * scoped branch is never entered because isScoped is false. A null from File.listFiles, for a
     * non-directory or an I/O error, is passed on as null, and an entry whose constructor throws
     * stays null in the array.
     */
    @Override
    public ExFile[] listFiles() {
        ExFile[] result = null;
        if (isScoped()) {
            // in scoped mode, enumerate through the document tree
            String dir = this.getAbsolutePath();
            DocumentFile[] files = listFiles(dir);
            result = new ExFile[files.length];
            for (int i = 0; i < files.length; i++) {
                try {
                    result[i] = new ExFile(PathUtils.withTrailingSlash(dir) + files[i].getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        File[] files = super.listFiles();
        if (files == null)
            return null;
        result = new ExFile[files.length];
        for (int i = 0; i < files.length; i++) {
            try {
                result[i] = new ExFile(files[i].getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
