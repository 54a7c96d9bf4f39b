/*
 * launchExtract stores the chosen names in a static field and opens GetArcNameActivity with them
 * for request 1. When that screen returns, handleResult copies its extras into a RarJni.LibCmdData
 * and starts BackgroundCommand for request 4 with operation type 1. The static names are the only
 * link between the two steps, so handleResult must follow its matching launchExtract, and a later
 * launch replaces the names.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.RarJni;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

/**
 * Compress path: opens the archive options screen for the given files (request 1) and, with its
 * result, starts the add command (request 4). The names are kept here between the two steps.
 */
public final class ExtractLauncher {
    public static String[] fileNames;

    public static void launchExtract(Activity activity, String[] names, String destPath, boolean inArchive) {
        fileNames = names;
        Intent intent = new Intent(activity, GetArcNameActivity.class);
        intent.putExtra("selnames", names);
        intent.putExtra("destpath", destPath);
        // Entries inside an archive cannot be deleted after packing.
        intent.putExtra("disable_deletefile", inArchive);
        activity.startActivityForResult(intent, 1);
    }

    public static void handleResult(Activity activity, Intent data) {
        // With no stored names there is nothing to add, so no command starts; this also covers a
        // result arriving after the process was recreated and the static field reset to null.
        if (fileNames == null || fileNames.length == 0)
            return;
        RarJni.LibCmdData cmd = new RarJni.LibCmdData();
        cmd.fileNames = fileNames;
        cmd.arcName = data.getStringExtra("arcname");
        cmd.arcPath = "";
        cmd.arcFormat = data.getIntExtra("arcfmt", 0);
        cmd.rar4 = data.getBooleanExtra("rar4", false);
        cmd.deleteFiles = data.getBooleanExtra("delfiles", false);
        cmd.solid = data.getBooleanExtra("solid", false);
        cmd.password = data.getCharArrayExtra("respsw");
        // "YH" is a password with encrypted file names.
        cmd.encryptHeaders = "YH".equals(data.getStringExtra("resstr"));
        // Missing extras fall back to defaults: compression method 3, and zero for dictionary
        // size, recovery size, volume size and recovery volume count.
        cmd.compMethod = data.getIntExtra("compmethod", 3);
        cmd.dictSize = data.getIntExtra("dictsize", 0);
        cmd.recoverySize = data.getIntExtra("rrsize", 0);
        cmd.volSize = data.getLongExtra("volsize", 0);
        cmd.volPause = data.getBooleanExtra("volpause", false);
        cmd.recVolNumber = data.getIntExtra("recvolnum", 0);
        cmd.testArchived = data.getBooleanExtra("testarchived", false);
        cmd.separateArc = data.getBooleanExtra("separc", false);
        cmd.blake2 = data.getBooleanExtra("useblake2", false);
        cmd.showTime = data.getBooleanExtra("showtime", false);
        cmd.genArcName = data.getBooleanExtra("genaname", false);
        cmd.generateMask = data.getStringExtra("anamemask");
        Intent intent = new Intent(activity, BackgroundCommand.class);
        intent.putExtra("cmdoptype", 1);
        // LibCmdData travels as an Intent extra, so it must be Serializable or Parcelable to reach
        // BackgroundCommand.
        intent.putExtra("cmddata", cmd);
        activity.startActivityForResult(intent, 4);
    }
}
