/*
 * Walks a source tree depth first, recreating folders and streaming each file into the destination
 * while reporting through BackgroundAPI. copyDir makes the folder, lists it and hands each child
 * to itself or to copyFile; copyFile settles conflicts, tries a rename when moving and falls back
 * to a byte copy. Both read cancellation from owner, the fragment's task taken at construction,
 * and stop at the next check once it is set.
 */
package unnamed;

import com.ralnevex.rar.BackgroundAPI;
import com.ralnevex.rar.BackgroundFragment;
import com.ralnevex.rar.ExFile;
import com.ralnevex.rar.Messages;
import com.ralnevex.rar.RarJni;
import com.ralnevex.rar.receiver.ScanMedia;
import com.ralnevex.rar.utils.SystemF;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Copies files and directories, or moves them when cmdData.deleteFiles is set. Progress, errors
 * and conflict questions go through api, and the work stops once owner is cancelled.
 */
public final class FileCopyTask {

    /**
     * These accumulate across every call on this instance. addTotalSize fills totalSize before
     * copying starts.
     */
    public long processedSize;
    public long totalSize;
    /**
     * Supplies deleteFiles, which turns copies into moves, and overwriteMode for existing targets.
     */
    public RarJni.LibCmdData cmdData;
    public BackgroundFragment.BackgroundAsyncTask owner;
    public BackgroundAPI api;
    public BackgroundFragment fragment;

    public FileCopyTask(BackgroundFragment fragment, RarJni.LibCmdData cmdData, BackgroundAPI api) {
        this.fragment = fragment;
        this.owner = fragment.bckTask;
        this.cmdData = cmdData;
        this.api = api;
    }

    /**
     * A missing source or a folder that cannot be made is reported and ends the call; any other
     * exception is only printed.
     */
    public final void copyDir(ExFile srcDir, ExFile dstDir) {
        try {
            if (!srcDir.exists()) {
                api.addMessage(Messages.UIERROR_FILEOPEN.ordinal(), String.format(
                        StringResources.getString(R.string.error_file_open), srcDir.getAbsolutePath()),
                        true);
                return;
            }

            // When moving to a destination that does not exist, a rename is tried first. On
            // success the whole tree moves in one step and processedSize does not advance.
            if (cmdData.deleteFiles) {
                if (!dstDir.exists()) {
                    boolean successful = false;
                    try {
                        if (dstDir.exists()) {
                            dstDir.delete();
                        }
                        successful = srcDir.renameTo(dstDir);
                    } catch (SecurityException ignore) {
                    }

                    if (successful) {
                        api.startFileProcess(srcDir.getName(), R.string.copying_title);
                        return;
                    }
                }
            }

            // An existing destination folder is reused, so files are merged into it.
            if (!dstDir.exists() && !dstDir.mkdir()) {
                api.addMessage(Messages.UIERROR_DIRCREATE.ordinal(), String.format(
                        StringResources.getString(R.string.error_folder_create),
                        srcDir.getAbsolutePath()), true);
                return;
            }
            ExFile flist[] = srcDir.listFiles();
            ScanMedia.scanMedia(new String[]{srcDir.getPath(), dstDir.getPath()});
            // A null listing is reported as a find error, and the steps below still run.
            if (flist == null) {
                api.addMessage(Messages.UIERROR_FILEOPEN.ordinal(),
                        String.format(StringResources.getString(R.string.error_file_find),
                                srcDir.getAbsolutePath() + "/*"),
                        true);
            } else {
                for (ExFile element : flist) {
                    if (owner.isCancelled()) {
                        return;
                    }
                    // Symbolic links to folders are not entered; they go through copyFile like
                    // plain files.
                    if (element.isDirectory() && !SystemF.isSymlink(element)) {
                        copyDir(element,
                                new ExFile(dstDir, element.getName()));
                    } else {
                        copyFile(element, new ExFile(dstDir, element.getName()));
                    }
                }
            }
            // When moving, the source folder is deleted once its children are handled.
            if (cmdData.deleteFiles) {
                srcDir.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Existing targets are handled first by overwriteMode; any mode other than 89 or 78 asks the
     * user.
     */
    public final void copyFile(ExFile srcFile, ExFile dstFile) {
        // 89 ('Y') overwrites without asking, 78 ('N') skips existing files
        if (cmdData.overwriteMode != 89) {

            if (dstFile.exists()) {

                if (cmdData.overwriteMode != 78) {
                    // askReplace gets the size and the modification time in seconds. N or AN skips
                    // this file, C cancels the whole task, and any other reply goes on to
                    // overwrite.
                    String reply = api.askReplace(dstFile.getAbsolutePath(),
                            srcFile.length(), srcFile.lastModified() / 1000, true);
                    if (reply.equals("N") || reply.equals("AN")) {
                        return;
                    } else if (reply.equals("C")) {
                        owner.cancel(false);
                        return;
                    }
                } else {
                    return;
                }
            }
        }
        // Announced before the transfer, so a rename-only move still shows the file name.
        api.startFileProcess(srcFile.getName(), R.string.copying_title);
        // A successful rename ends the move with no byte copy and without adding to processedSize.
        if (cmdData.deleteFiles) {
            boolean successful = false;
            try {
                if (dstFile.exists()) {
                    dstFile.delete();
                }
                successful = srcFile.renameTo(dstFile);
            } catch (SecurityException ignore) {

            }

            if (successful) {
                return;
            }
        }


        // Read before copying so the destination can get the same timestamp afterwards.
        long lastModified = srcFile.lastModified();
        InputStream inputStream = null;
        boolean cancelled = false;
        OutputStream outputStream = null;
        try {
            inputStream = ExFile.getInputStream(srcFile);
            outputStream = ExFile.getOutputStream(dstFile);
            int cnt = 0;
            byte[] buffer = new byte[32768];
            int read;
            // A null input stream reads as 0, so the loop is skipped; the loop also ends at end of
            // stream, where read returns -1.
            while ((read = inputStream != null ? inputStream.read(buffer) : 0) > 0) {
                // Progress and cancellation are checked once per 32 reads, every 1 MiB with the 32
                // KiB buffer, starting with the first read.
                if ((cnt & 31) == 0) {
                    api.totalProgress(80, processedSize, totalSize);
                    if (owner.isCancelled()) {
                        cancelled = true;
                        break;
                    }
                }
                outputStream.write(buffer, 0, read);
                processedSize += read;
                cnt++;
            }
            // Closing before setLastModified keeps later buffered writes from changing the
            // timestamp; the null assignment stops finally from closing it again.
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            // A cancelled copy skips media scanning, source deletion and the timestamp.
            if (!cancelled) {
                ScanMedia.scanMedia(new String[]{srcFile.getPath(), dstFile.getPath()});
                if (cmdData.deleteFiles) {
                    srcFile.delete();
                }
                dstFile.setLastModified(lastModified);
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Any failure reports both paths, adds the system message when there is one, and
            // removes the partial destination.
            api.addMessage(Messages.UIERROR_FILECOPY.ordinal(), String.format(
                    StringResources.getString(R.string.error_file_copy),
                    srcFile.getAbsolutePath(), dstFile.getAbsolutePath()), true);
            if (e.getLocalizedMessage() != null) {
                api.addMessage(-1,
                        Messages.SYS_ERR_PREFIX + e.getLocalizedMessage(),
                        false);
            }
            dstFile.delete();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Adds file sizes to totalSize without resetting it, using the same symlink rule as copying.
     * It stops descending once the task is cancelled.
     */
    public final void addTotalSize(ExFile itemFile) {
        if (!owner.isCancelled()) {
            if (itemFile.isDirectory() && !SystemF.isSymlink(itemFile)) {
                ExFile subItems[] = itemFile.listFiles();
                if (subItems != null) {
                    for (ExFile subItem : subItems) {
                        addTotalSize(subItem);
                    }
                }
            } else {
                // Files and folder symlinks alike add their own length.
                totalSize += itemFile.length();
            }
        }
    }
}
