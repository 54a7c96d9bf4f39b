/*
 * Sends a user's archive selection to the extraction options screen, and then turns the chosen
 * options into a background extraction command. openExtractOptions checks the selection, probes a
 * lone file with an unfamiliar name through the RAR library, and works out a suggested destination
 * folder before starting GetExtrOptActivity with request code 2. startExtraction expands folders
 * into the archives inside them, drops later volumes of split archives, copies any returned
 * options into a LibCmdData, and starts BackgroundCommand. isSplitArchivePart is the shared test
 * that keeps each multi-volume set to one entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ralnevex.rar.App;
import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.RarJni;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.extract.GetExtrOptActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;

public final class ArchiveLauncher {
    public static void openExtractOptions(Activity activity, String arcName, String[] fileNames) {
        if (fileNames.length == 0) {
            Toast.makeText(activity, R.string.no_files_selected, 0).show();
            return;
        }
        // The probe runs only for a single non-folder file whose name PathUtils does not treat as
        // an archive, and only when arcName is empty; any other selection goes straight to the
        // options screen.
        if (fileNames.length == 1 && arcName.isEmpty() && !new File(fileNames[0]).isDirectory() && !PathUtils.isArchive(fileNames[0])) {
            // The name is not a known archive name, so let the RAR library try to open it
            boolean opensAsArchive;
            if (!App.ctx().libLoadError) {
                try {
                    RarJni rarJni = new RarJni();
                    RarJni.LibCmdData libCmdData = new RarJni.LibCmdData();
                    libCmdData.arcName = fileNames[0];
                    long libArcOpen = rarJni.libArcOpen(libCmdData);
                    // libArcOpen returns either an error code from 0 to LIBARCOPEN_MAXERROR or a
                    // handle, and a handle must be passed back to libArcClose.
                    opensAsArchive = libArcOpen < 0 || libArcOpen > RarJni.LIBARCOPEN_MAXERROR;
                    if (opensAsArchive) {
                        rarJni.libArcClose(libCmdData, libArcOpen, null);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    // If probing throws, the file is still passed on, so the extraction step
                    // reports the real error.
                    opensAsArchive = true;
                }
            } else {
                // When the native library failed to load the file cannot be probed, so it is
                // refused with the bad-archive message.
                opensAsArchive = false;
            }
            if (!opensAsArchive) {
                Toast.makeText(activity, String.format(StringResources.getString(R.string.error_bad_archive), fileNames[0]), 0).show();
                return;
            }
        }
        Intent intent = new Intent(activity, GetExtrOptActivity.class);
        intent.putExtra("arcname", arcName);
        boolean appendName = SystemF.getSharedPref().getBoolean("prefs_extr_folder_append_name", true);
        boolean removeExtension = true;
        String path = arcName;
        String destPath = "";
        if (arcName.isEmpty()) {
            if (fileNames.length == 1) {
                path = fileNames[0];
                // A lone folder keeps its full name, because only file names lose their extension.
                removeExtension = !new File(fileNames[0]).isDirectory();
            } else if (fileNames.length > 1) {
                String parent = PathUtils.getParent(fileNames[0]);
                // With several files the suggestion is built from their shared parent folder
                // joined with its own name, so curDir below becomes that parent folder.
                path = PathUtils.withTrailingSlash(parent) + PathUtils.getName(parent);
            }
        }
        String curDir = PathUtils.getParent(path);
        SharedPreferences sharedPref = SystemF.getSharedPref();
        String defFolder = sharedPref.getString("prefs_def_extr_folder", KeyboardUtils.defaultDirectory());
        if (!defFolder.isEmpty()) {
            String mode = sharedPref.getString("prefs_def_extr_mode", "Temp");
            File externalFilesDir = App.ctx().getExternalFilesDir(null);
            // In "Always" mode every suggestion is moved under the default folder; in "Temp" mode
            // only paths inside the app's external files directory are moved.
            if (mode.equals("Always") || (externalFilesDir != null && mode.equals("Temp") && path.startsWith(externalFilesDir.getAbsolutePath()))) {
                path = PathUtils.withTrailingSlash(defFolder) + PathUtils.getName(path);
            }
        }
        ArrayList<ExternalCard.ExternalCardInfo> cards = ExternalCard.cardList;
        String folderName = null;
        // Find a destination that is not an existing file, adding "~N" when needed
        for (int i = 0; i < 100; i++) {
            // A trailing ".part" plus digits is removed after the extension, so "a.part3" becomes
            // "a" and every volume suggests the same folder.
            String candidate = (removeExtension ? PathUtils.replaceExtension(path, null) : path).replaceFirst("\\.part\\d*$", "");
            if (candidate.endsWith(".tar")) {
                candidate = PathUtils.replaceExtension(candidate, null);
            }
            folderName = PathUtils.getName(candidate);
            // With name appending off the candidate is the parent folder, while folderName still
            // keeps the derived name for the options screen.
            if (!appendName) {
                candidate = PathUtils.getParent(candidate);
            }
            if (i > 0) {
                candidate = candidate + "~" + i;
            }
            File file = new File(candidate);
            // An existing folder is accepted because extraction can merge into it; an existing
            // file is skipped, so the second try is "candidate~1". If all 100 tries hit files,
            // destPath stays empty.
            if (!file.exists() || file.isDirectory()) {
                destPath = candidate;
                break;
            }
        }
        intent.putExtra("destpath", destPath);
        intent.putExtra("curdir", curDir);
        intent.putExtra("appendname", folderName);
        // Tells the options screen whether exactly one archive is involved, meaning an archive
        // name was given or a single non-folder file was picked.
        intent.putExtra("singlearc", !arcName.isEmpty() || (fileNames.length == 1 && !new File(fileNames[0]).isDirectory()));
        activity.startActivityForResult(intent, 2);
    }

    public static void startExtraction(Activity activity, String arcPath, String[] fileNames, Intent options) {
        boolean noOptions = true;
        if (options != null) {
            noOptions = false;
        }
        // A null options intent is the quick path with no options screen; an empty list is refused
        // only on that path.
        if (fileNames.length == 0 && noOptions) {
            Toast.makeText(activity, R.string.no_files_selected, 0).show();
            return;
        }
        RarJni.LibCmdData libCmdData = new RarJni.LibCmdData();
        libCmdData.arcName = "";
        libCmdData.arcPath = arcPath;
        libCmdData.fileNames = fileNames;
        ArrayList arrayList = new ArrayList();
        for (String fileName : fileNames) {
            File file = new File(fileName);
            if (file.isDirectory()) {
                collectArchiveFiles(noOptions, file, arrayList);
            } else if (fileNames.length == 1 || !isSplitArchivePart(fileName)) {
                arrayList.add(fileName);
            }
        }
        // If every picked file was a later volume, for example "a.part2.rar" and "a.part3.rar",
        // the first one is kept so the command is not empty.
        if (arrayList.isEmpty() && fileNames.length > 0 && !new File(fileNames[0]).isDirectory()) {
            arrayList.add(fileNames[0]);
        }
        libCmdData.fileNames = (String[]) arrayList.toArray(new String[0]);
        if (!noOptions) {
            libCmdData.destPath = options.getStringExtra("destpath");
            // Each extra falls back to its default here when the options screen did not set it.
            libCmdData.overwriteMode = options.getIntExtra("ovrmode", 63);
            libCmdData.keepBroken = options.getBooleanExtra("keepbrk", false);
            libCmdData.noPath = options.getBooleanExtra("nopath", false);
            libCmdData.arcToSubfolders = options.getBooleanExtra("arctosubf", false);
            libCmdData.displayExtracted = options.getBooleanExtra("dispextr", false);
            libCmdData.password = options.getCharArrayExtra("respsw");
        }
        Intent commandIntent = new Intent(activity, BackgroundCommand.class);
        // Command type 3 with request code 6 marks the quick path, and type 2 with code 5 marks
        // extraction with options.
        commandIntent.putExtra("cmdoptype", noOptions ? 3 : 2);
        commandIntent.putExtra("cmddata", libCmdData);
        activity.startActivityForResult(commandIntent, noOptions ? 6 : 5);
    }

    /**
     * Walks dir recursively and appends the absolute path of each archive file, leaving out later
     * split volumes; ".rev" files are included only when includeRev is true. An unreadable folder
     * adds nothing.
     */
    public static void collectArchiveFiles(boolean includeRev, File dir, List<String> list) {
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                // Symbolic links are tested as files and never descended into, so a link that
                // points back up the tree cannot cause endless recursion.
                if (!child.isDirectory() || SystemF.isSymlink(child)) {
                    String absolutePath = child.getAbsolutePath();
                    if ((PathUtils.isArchive(absolutePath) || (includeRev && PathUtils.getExtension(absolutePath).equalsIgnoreCase("rev"))) && !isSplitArchivePart(absolutePath)) {
                        list.add(absolutePath);
                    }
                } else {
                    collectArchiveFiles(includeRev, child, list);
                }
            }
        }
    }

    public static void extractSelectedFiles(Activity activity, String arcPath, Intent options) {
        // The selected paths are the key set of the selection store's map.
        startExtraction(activity, arcPath, SelectionStore.getInstance().getSelectedFiles().keySet().toArray(new String[0]), options);
    }

    public static boolean isSplitArchivePart(String path) {
        // True for volumes after the first: "x.part2.rar" and "x.r00" match, "x.part01.rar" does
        // not; "x.7z.002" matches but "x.7z.001" does not.
        return (path.matches(".*\\.part\\d*\\.rar$") && !path.matches(".*\\.part0*1\\.rar$")) || (path.matches(".*\\.part\\d*\\.rev$") && !path.matches(".*\\.part0*1\\.rev$")) || path.matches(".*\\.[rR]\\d\\d$") || (path.matches(".*\\.7z\\.\\d*$") && !path.matches(".*\\.7z\\.0*1$"));
    }
}
