/*
 * Runs one archive or file operation on a background AsyncTask owned by a retained fragment, and
 * reports the outcome to the hosting activity. onCreate reads the operation type and command data
 * from the arguments and calls startTask. doInBackground then dispatches on opType to add, extract
 * or test, list, delete, repair, copy, rename, comment or benchmark work, through RarJni and
 * helper classes. Fields such as retCode, arcInfo, commentText and scanList are written on the
 * worker thread and read in onPostExecute or onCancelled. Those callbacks build the result Intent
 * and close the host after a short delay.
 */
package com.ralnevex.rar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnevex.rar.receiver.ScanMedia;
import com.ralnevex.rar.utils.SystemF;

import java.io.File;
import java.util.ArrayList;

import unnamed.DeleteActions;
import unnamed.FileCopyTask;
import unnamed.PathUtils;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * The fragment is headless. It holds the running task and the shared result state, and it reaches
 * its activity only through the hostActivity field.
 */
public class BackgroundFragment extends Fragment {

  /**
   * Selects the task in doInBackground: 1 add, 2 extract, 3 test, 4 delete, 5 list, 6 repair, 7
   * benchmark, 8 copy, 9 rename, 10 comment.
   */
  public int opType;
  public RarJni.LibCmdData cmdData;
  public String commentText;
  public BackgroundAsyncTask bckTask;
  public BackgroundCommand hostActivity;
  /**
   * Filled in by taskList and returned as the "arcinfo" extra for operation 5.
   */
  public InfoArchive.ArcInfo arcInfo = new InfoArchive.ArcInfo();
  public BackgroundAPI api = new BackgroundAPI(this);
  public float timeSpent;
  public long startTime;
  public int errCount;
  public ArrayList<String> msgList;
  public ArrayList<Integer> msgCodes;
  /**
   * Sent back as the "rarx" extra. It starts at 7 in onCreate, and only taskList replaces it, with
   * 0, 1, 2, 4, 5 or 6.
   */
  public int retCode;
  public boolean benchRestart;
  /**
   * Counts earlier cancel requests. Once it is nonzero, the next cancel call interrupts the task
   * and finishes the host.
   */
  public int cancelCount = 0;
  public CharToWide charToWide = new CharToWide();
  /**
   * Paths queued for a media scan. The scan is flushed in taskDelete, onPostExecute and
   * onCancelled, and for a copy the first entry becomes the "fname" extra.
   */
  public ArrayList<String> scanList = new ArrayList<>();
  /**
   * Used to delay finishing the host by 500 ms. cancel clears its pending callbacks so that a
   * queued result is not delivered after a cancel.
   */
  private final Handler handler = new Handler();
  /**
   * Cancelling takes two steps. The first request posts "C" and asks the task to stop without
   * interrupting it. Any later request, or any request after the task has finished, finishes the
   * host, and only a repeated request interrupts the task.
   */
  public void cancel() {
    if (cancelCount > 0 || isDone()) {
      if (cancelCount > 0)
        bckTask.cancel(true);
      hostActivity.finish();
      return;
    }
    if (handler != null)
      handler.removeCallbacksAndMessages(null);
    api.postResult("C");
    bckTask.cancel(false);
    cancelCount++;
  }

  public void closeHost() {
    if (hostActivity != null) hostActivity.requestClose();
  }

  /**
   * Returns false while no task has been created, so the worker loops and dirSize also work before
   * startTask.
   */
  public boolean isCancelled() {
    return bckTask != null && bckTask.isCancelled();
  }

  public boolean isDone() {
    return bckTask != null && bckTask.getStatus() == AsyncTask.Status.FINISHED;
  }

  public boolean isRunning() {
    return bckTask != null && bckTask.getStatus() == AsyncTask.Status.RUNNING;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    api.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttach(Context ctx) {
    super.onAttach(ctx);
    // The cast means any Activity host must implement BackgroundCommand, or a ClassCastException
    // is thrown.
    if (ctx instanceof Activity) hostActivity = (BackgroundCommand) ctx;
  }

  @Override
  public void onCreate(Bundle bnd) {
    super.onCreate(bnd);
    // A retained instance keeps the task running across host recreation, and onAttach and onDetach
    // re-point hostActivity each time.
    setRetainInstance(true);
    Bundle args = getArguments();
    // The arguments must be present. getArguments returning null would throw here.
    opType = args.getInt("cmdoptype");
    cmdData = args.getParcelable("cmddata");
    // Gives the parcelled command data a link back to this fragment.
    if (cmdData != null) cmdData.hostFragment = this;
    // Shows the archive title before the task starts, using group 'X' for extract and 'T' for
    // test. Delete uses 'D' below.
    if (opType == 2 || opType == 3) {
      int group = opType == 2 ? 'X' : 'T';
      api.startArchiveTitle(group, cmdData.arcName);
    }
    if (opType == 4)
      api.startArchiveTitle('D', cmdData.arcName);
    retCode = 7;
    startTask();
  }

  @Override
  public void onDestroy() {
    // Releases the wake lock first, then runs cancel, which finishes the host if the task already
    // ended.
    api.wakeLockRelease();
    super.onDestroy();
    cancel();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    hostActivity = null;
  }

  /**
   * startTime is reset on every start, including the benchmark restart from onCancelled. The
   * serial executor runs tasks one at a time.
   */
  public void startTask() {
    startTime = System.currentTimeMillis();
    bckTask = new BackgroundAsyncTask();
    bckTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
  }

  /**
   * The inner task holds an implicit reference to the fragment, whose fields it reads and writes.
   */
  @SuppressLint("StaticFieldLeak")
  public class BackgroundAsyncTask extends AsyncTask<Void, Integer, Void> {

    private void taskAdd() {
      RarJni jni = new RarJni();
      cmdData.command = "A";
      cmdData.freeMem = SystemF.getFreeMem();
      // With separateArc, each source gets its own archive. The archive is named in the directory
      // of the requested arcName, after the source file name, with .rar when arcFormat is 0 and
      // .zip otherwise.
      if (cmdData.separateArc) {
        String[] srcFiles = cmdData.fileNames;
        long[] arcSize = new long[srcFiles.length];
        int lidx = 0;
        for (String fn : srcFiles) {
          File df = new File(fn);
          // Sizes are measured up front so that group progress has a total. Directories are summed
          // recursively by dirSize.
          long fileSize = df.isDirectory() ? dirSize(df) : df.length();
          api.groupTotalArcSize += fileSize;
          arcSize[lidx++] = fileSize;
        }
        api.totalArcNumber = srcFiles.length;
        String arcDir = PathUtils.withTrailingSlash(PathUtils.getParentPath(cmdData.arcName));
        int ext = 0;
        for (String fn : srcFiles) {
          // Cancellation is checked only between archives, so an archive already handed to libAdd
          // finishes.
          if (isCancelled()) break;
          // cmdData is overwritten on each pass, so after the loop fileNames and arcName hold the
          // last source, and onPostExecute reports that archive.
          cmdData.fileNames = new String[1];
          cmdData.fileNames[0] = fn;
          cmdData.arcName = arcDir + PathUtils.getFileName(fn) +
            (cmdData.arcFormat == 0 ? ".rar" : ".zip");
          api.curArcName = cmdData.arcName;
          jni.libAdd(cmdData);
          // ext walks arcSize in the same order as srcFiles, so each archive adds its own
          // precomputed size after libAdd returns.
          api.groupProcessedArcSize += arcSize[ext++];
        }
      } else
        jni.libAdd(cmdData);
    }

    private void taskExtract(boolean testMode) {
      RarJni jni = new RarJni();
      cmdData.command = testMode ? "T" : "X";
      String parmDestPath = cmdData.destPath;
      String[] arcFiles;
      // An empty arcName means fileNames lists the archives themselves. Each archive is then
      // processed whole with the mask "*".
      if (cmdData.arcName.isEmpty()) {
        arcFiles = cmdData.fileNames;
        cmdData.fileNames = new String[1];
        cmdData.fileNames[0] = "*";
        // The group total is summed only for more than one archive, which matches the per-archive
        // progress update further down.
        if (arcFiles.length > 1) {
          for (String fn : arcFiles)
            api.groupTotalArcSize += new File(fn).length();
        }
      } else {
        arcFiles = new String[1];
        arcFiles[0] = cmdData.arcName;
      }
      api.totalArcNumber = arcFiles.length;
      for (String arcFile : arcFiles) {
        if (isCancelled()) break;
        api.startArchiveTitle(cmdData.command.charAt(0), arcFile);
        api.curArcName = arcFile;
        cmdData.arcName = arcFile;
        // With several archives and arcToSubfolders, each archive extracts into a folder named
        // after it. A second extension strip happens only when the first leaves a .tar ending.
        if (cmdData.arcToSubfolders && arcFiles.length > 1) {
          cmdData.destPath = PathUtils.withTrailingSlash(parmDestPath);
          cmdData.destPath += PathUtils.getFileName(arcFile);
          cmdData.destPath = PathUtils.replaceExtension(cmdData.destPath, null);
          if (cmdData.destPath.endsWith(".tar"))
            cmdData.destPath = PathUtils.replaceExtension(cmdData.destPath, null);
          // Removes a trailing ".part" plus digits, so "/sd/out/backup.part1" becomes
          // "/sd/out/backup", and volumes of one set share a folder.
          cmdData.destPath = cmdData.destPath.replaceFirst("\\.part\\d*$", "");
          cmdData.destPath = PathUtils.withTrailingSlash(cmdData.destPath);
        }
        cmdData.freeMem = SystemF.getFreeMem();
        jni.libExtract(cmdData);
        if (arcFiles.length > 1) {
          api.groupProcessedArcSize += new File(arcFile).length();
          api.totalProgress('E', 0, 0);
        }
      }
      // Restores the caller's destination, because the subfolder logic rewrote destPath for each
      // archive.
      cmdData.destPath = parmDestPath;
    }

    private void taskGetComment() {
      RarJni jni = new RarJni();
      commentText = jni.libGetComment(cmdData);
    }

    private void taskList() {
      RarJni jni = new RarJni();
      retCode = 0;
      // The call returns either a handle or an error code in the range 0 to LIBARCOPEN_MAXERROR.
      // An error sets retCode to 2, or to 5 or 6 for a bad archive, depending on whether the name
      // looks like an archive.
      long longValue = jni.libArcOpen(cmdData);
      if (longValue >= 0 && longValue <= RarJni.LIBARCOPEN_MAXERROR) {
        retCode = 2;
        if (longValue == RarJni.LIBARCOPEN_BADARC) {
          retCode = PathUtils.isArchive(cmdData.arcName) ? 5 : 6;
          if (retCode == 5)
            api.addMessage(-1,
              String.format(StringResources.getString(R.string.error_bad_archive), cmdData.arcName), true);
        }
        return;
      }
      RarJni.FmtArcInfo arcinfo;
      ArrayList<ListItem> listing = new ArrayList<>();
      try {
        // Starts as CANCEL, so if the task is cancelled before the first item is fetched, retCode
        // becomes 4.
        RarJni.FMTGETITEM_CODE gitemcode = RarJni.FMTGETITEM_CODE.FMTGETITEM_CANCEL;
        for (int idx = 0; !isCancelled(); idx++) {
          ListItem arcItem = new ListItem();
          // The native result is an index into the enum's declaration order.
          gitemcode = RarJni.FMTGETITEM_CODE.values()[jni.libArcGetItem(cmdData, longValue, arcItem)];
          if (gitemcode != RarJni.FMTGETITEM_CODE.FMTGETITEM_SUCCESS) break;
          arcItem.name = arcItem.name.replace('\\', '/');
          if (arcItem.dir)
            arcInfo.dirCount++;
          else {
            ++arcInfo.fileCount;
            // This sentinel marks an unknown size. Once any file's size is unknown, unpSize stays
            // at the sentinel and later sizes are not added.
            final long SIZE_UNKNOWN = 9223372034707292159L;
            if (arcItem.size == SIZE_UNKNOWN)
              arcInfo.unpSize = SIZE_UNKNOWN;
            else if (arcInfo.unpSize != SIZE_UNKNOWN)
              arcInfo.unpSize += arcItem.size;
            // An unknown packed size replaces the running total with the archive file's length.
            // Known packed sizes seen afterwards are added on top.
            if (arcItem.packedSize == SIZE_UNKNOWN) {
              File df = new File(cmdData.arcName);
              arcInfo.packSize = df.length();
            } else
              arcInfo.packSize += arcItem.packedSize;
          }
          if (arcItem.encrypted) arcInfo.encrypted = true;
          int dictSize = arcItem.dictSize;
          if (dictSize > arcInfo.dictSize)
            arcInfo.dictSize = dictSize;
          listing.add(arcItem);
          // Updates the on-screen counter for items 0, 256, 512 and so on. count is an effectively
          // final copy for the lambda.
          if (idx % 0x100 == 0 && hostActivity != null) {
            int count = idx;
            hostActivity.runOnUiThread(() -> setPercentText(count));
          }
        }
        if (gitemcode == RarJni.FMTGETITEM_CODE.FMTGETITEM_CANCEL)
          retCode = 4;
        if (gitemcode == RarJni.FMTGETITEM_CODE.FMTGETITEM_BROKEN)
          api.addMessage(-1,
            String.format(StringResources.getString(R.string.error_arc_broken), cmdData.arcName), true);
        if (gitemcode == RarJni.FMTGETITEM_CODE.FMTGETITEM_READERROR)
          api.addMessage(-1,
            String.format(StringResources.getString(R.string.error_file_read), cmdData.arcName), true);
        if (gitemcode == RarJni.FMTGETITEM_CODE.FMTGETITEM_UNEXPEOF)
          api.addMessage(-1, StringResources.getString(R.string.error_unexp_eof), true);
      } catch (OutOfMemoryError memerr) {
        listing.clear();
        System.gc();
        retCode = 1;
      }
      arcinfo = new RarJni.FmtArcInfo();
      // Closing fills FmtArcInfo, whose archive-level fields are then copied into arcInfo.
      jni.libArcClose(cmdData, longValue, arcinfo);
      arcInfo.arcFormat = cmdData.arcFormat;
      arcInfo.rar4 = cmdData.rar4;
      arcInfo.format = arcinfo.arcType;
      arcInfo.algoName = arcinfo.algoName;
      arcInfo.solid = arcinfo.solid;
      arcInfo.volume = arcinfo.volume;
      arcInfo.volumeNumber = arcinfo.volumeNumber;
      arcInfo.sfxSize = arcinfo.sfxSize;
      arcInfo.recoverySize = arcinfo.recoverySize;
      arcInfo.encHeaders = arcinfo.encHeaders;
      arcInfo.comment = arcinfo.comment;
      arcInfo.hostOS = arcinfo.hostOS;
      arcInfo.unpVer = arcinfo.unpVer;
      // The listing travels through the app object rather than the Intent. After an
      // OutOfMemoryError it is an empty list.
      App.ctx().arcListResult = listing;
    }

    private void taskRename() {
      RarJni jni = new RarJni();
      cmdData.command = "RN";
      jni.libRename(cmdData);
    }

    private void taskRepair() {
      RarJni jni = new RarJni();
      cmdData.command = "R";
      cmdData.freeMem = SystemF.getFreeMem();
      String[] arcFiles = cmdData.fileNames;
      // With no archive list there is nothing to do. Otherwise each archive is repaired with the
      // mask "*", until a cancel is seen.
      if (arcFiles == null) return;
      cmdData.fileNames = new String[1];
      cmdData.fileNames[0] = "*";
      for (String arcFile : arcFiles) {
        if (isCancelled()) return;
        cmdData.arcName = arcFile;
        jni.libRepair(cmdData);
      }
    }

    private void taskDelete() {
      // An empty arcName means plain filesystem paths are deleted. Otherwise libDelete removes
      // entries inside the archive.
      if (cmdData.arcName.isEmpty()) {
        for (String fn : cmdData.fileNames) {
          if (isCancelled()) break;
          DeleteActions.deleteRecursive(new ExFile(fn), this, api);
          scanList.add(fn);
          // The scan is flushed once the queue passes 1000 paths, then once more for the
          // remainder. The list is left empty, so onPostExecute does not scan those paths again.
          if (scanList.size() > 1000) {
            ScanMedia.scanMedia(scanList.toArray(new String[0]));
            scanList = new ArrayList<>();
          }
        }
        ScanMedia.scanMedia(scanList.toArray(new String[0]));
        scanList = new ArrayList<>();
        return;
      }
      RarJni jni = new RarJni();
      cmdData.command = "D";
      cmdData.freeMem = SystemF.getFreeMem();
      jni.libDelete(cmdData);
    }

    private void taskBenchmark() {
      RarJni jni = new RarJni();
      jni.libBenchmark(cmdData);
    }

    private void setPercentText(int pcnt) {
      // This runs on the UI thread after a post, by which time the host may have detached.
      if (hostActivity == null) return;
      ((TextView) hostActivity.findViewById(R.id.bckcmd_percent)).setText(String.valueOf(pcnt));
    }

    private void finishWithResult(Intent intent) {
      if (hostActivity == null) return;
      hostActivity.setResult(Activity.RESULT_OK, intent);
      closeHost();
    }

    /**
     * Takes the activity captured before the delay, because hostActivity may be null by the time
     * the delay ends.
     */
    private void finishCancelled(BackgroundCommand ctx, Intent intent) {
      ctx.setResult(Activity.RESULT_CANCELED, intent);
      closeHost();
    }

    /**
     * Sums file sizes recursively. An unlistable directory counts as 0, and a cancel returns 0, so
     * the total can come out short.
     */
    private long dirSize(File dir) {
      if (isCancelled()) return 0;
      File[] files = dir.listFiles();
      if (files == null) return 0L;
      long result = 0;
      for (File fileParts : files) {
        if (fileParts.isFile())
          result += fileParts.length();
        else result += dirSize(fileParts);
      }
      return result;
    }

    public void totalProgress(int action) {
      // Bridges helpers on the worker thread to onProgressUpdate, which runs on the UI thread.
      publishProgress(action);
    }

    @Override
    public void onCancelled() {
      // Operation 7 with benchRestart set starts a fresh task instead of reporting a cancel.
      if (opType == 7 && benchRestart) {
        benchRestart = false;
        startTask();
        return;
      }
      ScanMedia.scanMedia(scanList.toArray(new String[0]));
      Intent intent = new Intent();
      if (cmdData.destPath != null && new File(cmdData.destPath).exists()) {
        intent.putExtra("destpath", cmdData.destPath);
        intent.putExtra("dispextr", cmdData.displayExtracted);
      }
      if (opType == 8 && scanList.size() > 0)
        intent.putExtra("fname", scanList.get(0));
      BackgroundCommand ctx = hostActivity;
      if (ctx == null) return;
      ctx.saveLibraryData();
      // Closes with RESULT_CANCELED after 500 ms, using the same delay as a normal finish.
      if (handler != null) 
        handler.postDelayed(() -> finishCancelled(ctx, intent), 500);
      else {
        ctx.setResult(Activity.RESULT_CANCELED, intent);
        closeHost();
      }
    }

    @Override
    public Void doInBackground(Void... unused) {
      // A wake lock is held for every operation except the benchmark, and it is released at the
      // end.
      if (opType != 7)
        api.wakeLockAcquire();
      switch (opType) {
        case 1:
          taskAdd();
          break;
        case 2:
        case 3:
          taskExtract(opType == 3);
          break;
        case 5:
          taskList();
          break;
        case 4:
          taskDelete();
          break;
        case 6:
          taskRepair();
          break;
        case 8: {
          // Copying takes two passes: the first sums every source into totalSize for progress, and
          // the second copies.
          FileCopyTask copyTask = new FileCopyTask(BackgroundFragment.this, cmdData, api);
          copyTask.totalSize = 0L;
          copyTask.processedSize = 0L;
          for (String fn : cmdData.fileNames) {
            if (copyTask.owner.isCancelled()) break;
            copyTask.addTotalSize(new ExFile(fn));
          }
          for (String fn : copyTask.cmdData.fileNames) {
            if (copyTask.owner.isCancelled()) break;
            ExFile srcFile = new ExFile(fn);
            if (!srcFile.exists()) {
              copyTask.api.addMessage(Messages.UIERROR_FILEOPEN.ordinal(),
                String.format(StringResources.getString(R.string.error_file_open), srcFile.getAbsolutePath()),
                true);
              continue;
            }
            ExFile destFile = new ExFile(PathUtils.withTrailingSlash(copyTask.cmdData.destPath) + PathUtils.getFileName(fn));
            // When a single file is pasted onto itself, look for a free numbered name.
            ExFile freeName = null;
            // When a single file is copied, not moved, onto itself, a numbered name is tried. For
            // base "/sd/photo12" with extension jpg, candidates run "/sd/photo13.jpg",
            // "/sd/photo14.jpg" and so on, for up to 999 attempts.
            if (!copyTask.cmdData.deleteFiles && copyTask.cmdData.fileNames.length == 1
                && srcFile.getAbsolutePath().equals(destFile.getAbsolutePath())) {
              String ext = PathUtils.getExtension(srcFile.getAbsolutePath());
              String baseName = PathUtils.replaceExtension(srcFile.getAbsolutePath(), null);
              int numPos = baseName.length();
              while (numPos > 0 && Character.isDigit(baseName.charAt(numPos - 1)))
                numPos--;
              String numPart = baseName.substring(numPos);
              String namePart = baseName.substring(0, Math.min(baseName.length(), numPos));
              int number;
              try {
                // With no trailing digits, numPart is empty, parsing fails and number becomes 0,
                // so "photo.jpg" gives "photo1.jpg" first.
                number = Integer.parseInt(numPart);
              } catch (NumberFormatException e) {
                e.printStackTrace();
                number = 0;
              }
              for (int i = 1; i < 1000; i++) {
                String newName = namePart + (number + i);
                if (!ext.isEmpty())
                  newName = newName + "." + ext;
                ExFile candidate = new ExFile(newName);
                if (!candidate.exists()) {
                  freeName = candidate;
                  break;
                }
              }
            }
            if (freeName == null) {
              // Skips a destination that equals the source or lies inside it. The trailing slashes
              // keep "/a/dir2" from matching "/a/dir", while "/a/dir/dir" is caught.
              if (PathUtils.withTrailingSlash(destFile.getAbsolutePath())
                  .startsWith(PathUtils.withTrailingSlash(srcFile.getAbsolutePath()))) {
                copyTask.api.addMessage(-1,
                  String.format(StringResources.getString(R.string.copy_into_itself), srcFile.getName()),
                  false);
                continue;
              }
            } else
              destFile = freeName;
            // A symlinked directory is copied as a single entry rather than followed.
            if (srcFile.isDirectory() && !SystemF.isSymlink(srcFile))
              copyTask.copyDir(srcFile, destFile);
            else
              copyTask.copyFile(srcFile, destFile);
            copyTask.fragment.scanList.add(destFile.getAbsolutePath());
          }
          break;
        }
        case 9:
          taskRename();
          break;
        case 10:
          taskGetComment();
          break;
        case 7:
          taskBenchmark();
          break;
      }
      api.wakeLockRelease();
      return null;
    }

    @Override
    public void onPostExecute(Void unused) {
      // A local variable shadows the field. An alarm sounds when the operation took more than 10
      // seconds.
      long timeSpent = System.currentTimeMillis() - startTime;
      if (timeSpent > 10000L)
        SystemF.alarm();
      ScanMedia.scanMedia(scanList.toArray(new String[0]));
      BackgroundCommand ctx = hostActivity;
      if (ctx == null) return;
      ctx.notifyComplete();
      // A test with no messages, no errors and at least one processed archive reports success
      // directly, with no result Intent.
      if (opType == 3 && msgList.isEmpty() && errCount==0 && api.totalArcProcessed > 0) {
        hostActivity.reportTestSuccess(false);
        return;
      }
      Intent intent = new Intent();
      // The archive name is returned only if that path exists after the operation.
      if (cmdData.arcName != null && new ExFile(cmdData.arcName).exists())
        intent.putExtra("arcname", cmdData.arcName);
      if (cmdData.destPath != null && new ExFile(cmdData.destPath).exists()) {
        intent.putExtra("destpath", cmdData.destPath);
        intent.putExtra("dispextr", cmdData.displayExtracted);
        if (api.firstExtracted != null)
          intent.putExtra("gotoname", api.firstExtracted);
      }
      if (opType == 8 && scanList.size() > 0)
        intent.putExtra("fname", scanList.get(0));
      if (opType == 5) {
        intent.putExtra("arcfmt", cmdData.arcFormat);
        intent.putExtra("rar4", cmdData.rar4);
        intent.putExtra("arcinfo", arcInfo);
      }
      if (opType == 10 && commentText != null) {
        intent.putExtra("arccmt", commentText);
      }
      intent.putExtra("rarx", retCode);
      hostActivity.saveLibraryData();
      // Finishes with RESULT_OK after 500 ms. cancel removes this callback if it arrives first.
      if (handler != null) 
        handler.postDelayed(() -> finishWithResult(intent), 500);
      else {
        hostActivity.setResult(Activity.RESULT_OK, intent);
        closeHost();
      }
    }

    @Override
    public void onProgressUpdate(Integer... pargs) {
      BackgroundCommand ctx = hostActivity;
      // Forwards only the first progress value to the host.
      if (ctx != null) ctx.onProgressUpdate(pargs[0]);
    }

  }
}
