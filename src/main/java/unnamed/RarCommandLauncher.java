/*
 * A single enum instance remembers a pending paste source, set by setArchive, and turns it into
 * one background RAR command when launch is called. launch picks the operation from two facts:
 * whether the source lies inside an archive (arcName) and whether the destination is a new archive
 * name. Each accepted case fills a RarJni.LibCmdData and passes it to BackgroundCommand under
 * cmddata, with an operation code under cmdoptype. It then starts that activity for a result with
 * its own request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ralnevex.rar.App;
import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.RarJni;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ProfilesAddDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.extract.GetExtrOptActivity;

public enum RarCommandLauncher {
    INSTANCE;
    
    public String arcName;
    public String arcPath;
    public boolean deleteFiles;
    public String[] fileNames;

    public final boolean launch(Activity activity, String newArcName, String destPath) {
        RarJni.LibCmdData libCmdData;
        // If nothing is stored, or a move was already launched, there is nothing to paste and no
        // activity starts.
        if (hasNoFiles()) {
            return false;
        }
        // Plain files pasted into a folder
        if (this.arcName == null && newArcName == null) {
            libCmdData = new RarJni.LibCmdData();
            libCmdData.fileNames = this.fileNames;
            libCmdData.destPath = destPath;
            boolean delete = this.deleteFiles;
            libCmdData.deleteFiles = delete;
            // A move runs only once: clearing fileNames makes the next launch return false through
            // hasNoFiles, while a copy can be pasted again.
            if (delete) {
                this.fileNames = null;
            }
            Intent intent = new Intent(activity, BackgroundCommand.class);
            intent.putExtra("cmdoptype", 8);
            intent.putExtra("cmddata", libCmdData);
            activity.startActivityForResult(intent, 20);
            return true;
        }
        String archiveName = this.arcName;
        if (archiveName == null) {
            // Plain files pasted into an archive, packed with the default profile
            ArchivingOptions archivingOptions = new ArchivingOptions();
            int i = ProfilesAddDialog.initialValue;
            // Compression settings are copied into fresh ArchivingOptions from the database
            // profile named "Default setting".
            ProfilesAddDialog.copyProfileFields(archivingOptions, AppDatabase.getInstance(activity).queryDB().getProfileByName("Default setting"));
            libCmdData = new RarJni.LibCmdData();
            libCmdData.fileNames = this.fileNames;
            libCmdData.arcName = newArcName;
            libCmdData.arcFormat = 0;
            libCmdData.arcPath = destPath;
            boolean delete = this.deleteFiles;
            libCmdData.deleteFiles = delete;
            if (delete) {
                this.fileNames = null;
            }
            libCmdData.compMethod = archivingOptions.compMethod;
            int dictSize = archivingOptions.dictSize;
            libCmdData.dictSize = dictSize;
            // A stored dictionary size of 0 means the size is chosen from the range for the rar4
            // flag. The range's dictSize is scaled as megabytes, so e.g. 32 becomes 32 * 1024 *
            // 1024 = 33554432.
            if (dictSize == 0) {
                AdvancedArcOptionsFragment.DictRange dictRange = new AdvancedArcOptionsFragment.DictRange();
                AdvancedArcOptionsFragment.computeDictRange(dictRange, archivingOptions.rar4);
                libCmdData.dictSize = dictRange.dictSize * 1024 * 1024;
            }
            libCmdData.recoverySize = archivingOptions.recoverySize;
            libCmdData.testArchived = archivingOptions.testArchived;
            libCmdData.blake2 = archivingOptions.blake2;
            Intent intent2 = new Intent(activity, BackgroundCommand.class);
            intent2.putExtra("cmdoptype", 1);
            intent2.putExtra("cmddata", libCmdData);
            activity.startActivityForResult(intent2, 4);
            return true;
        } else if (newArcName != null) {
            Toast.makeText(App.ctx(), R.string.cannot_paste_arc_to_arc, 1).show();
            return false;
        } else {
            // Files taken from an archive and extracted into a folder
            libCmdData = new RarJni.LibCmdData();
            int i = GetExtrOptActivity.extractOptions;
            // These flags and overwriteMode 63 are fixed for every extraction started here;
            // fileNames is kept, so the same selection can be extracted again.
            libCmdData.keepBroken = false;
            libCmdData.noPath = false;
            libCmdData.arcToSubfolders = false;
            libCmdData.displayExtracted = true;
            libCmdData.arcName = archiveName;
            libCmdData.arcPath = this.arcPath;
            libCmdData.fileNames = this.fileNames;
            libCmdData.destPath = destPath;
            libCmdData.overwriteMode = 63;
            Intent intent3 = new Intent(activity, BackgroundCommand.class);
            intent3.putExtra("cmdoptype", 2);
            intent3.putExtra("cmddata", libCmdData);
            activity.startActivityForResult(intent3, 5);
            return true;
        }
    }

    public final void setArchive(String name, String path, String[] files, boolean delete) {
        this.arcName = name;
        this.arcPath = path;
        // An empty selection is stored as null so that hasNoFiles reports it; files itself must
        // not be null.
        this.fileNames = files.length == 0 ? null : files;
        this.deleteFiles = delete;
    }

    public final boolean hasNoFiles() {
        return this.fileNames == null;
    }
}
