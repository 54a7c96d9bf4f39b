/*
 * Reports a worker-thread archive command to its screen and the user's answers back to the worker.
 * Progress, titles and texts are queued on the main looper through onHost, and dropped when no
 * host screen is attached. Each question goes through waitResult, which blocks on this object's
 * monitor until onActivityResult or postResult stores a non-null result. The public group fields
 * feed totalProgress, which turns per-file progress into progress over the whole group. Replace
 * answers for all files persist in replaceAll, and the wake lock keeps the CPU running until
 * wakeLockRelease.
 */
package com.ralnevex.rar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import unnamed.PasswordType;
import unnamed.PathUtils;
import unnamed.StringResources;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskCreateVolumeActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskNextVolumeActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskReplaceActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog.GetPasswordDialog;

/**
 * What a running command reports to its screen. Called on the worker thread; views change on the
 * main thread. The ask* methods and getPassword block the worker until the dialog answers through
 * onActivityResult, or until postResult("C") on cancel.
 */
public class BackgroundAPI {
    /**
     * The request codes form the contiguous range 50 to 53, and onActivityResult tests that range
     * to wake the worker, so a new dialog code outside it would leave waitResult blocked.
     */
    private static final int REQ_REPLACE = 50;
    private static final int REQ_PASSWORD = 51;
    private static final int REQ_NEXTVOL = 52;
    private static final int REQ_CREATEVOL = 53;

    /**
     * When above zero, totalProgress reports progress over the whole group instead of over the
     * current item.
     */
    public long groupTotalArcSize;
    /**
     * Bytes of the group's archives finished before the current one; totalProgress adds the
     * current archive's share to it.
     */
    public long groupProcessedArcSize;
    public int totalArcNumber;
    /**
     * Raised by startFileProcess each time curArcName changes to a new name.
     */
    public int totalArcProcessed;
    public String curArcName;
    /**
     * Set only once, from the first file started with the extracting message.
     */
    public String firstExtracted;

    private final BackgroundFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PowerManager.WakeLock wakeLock;
    /**
     * Null means no answer yet; waitResult and waitMessage loop until it is set.
     */
    private String result;
    /**
     * Filled by onActivityResult before postResult, so the worker sees it once waitResult returns;
     * wiped after use and in clean.
     */
    private char[] pswResult;
    // "AY" or "AN" answers every later replace question of this command.
    private String replaceAll;
    private String countedArcName;
    /**
     * Starts at -1 so the first progress report is never skipped as unchanged.
     */
    private int lastPercent = -1;

    public BackgroundAPI(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    private BackgroundCommand host() {
        return fragment.hostActivity;
    }

    // Runs on the main thread with the host screen, if there is one.
    private void onHost(HostAction action) {
        // The host is looked up when the runnable runs, not when it is posted, so an update queued
        // while no screen is attached is dropped.
        handler.post(() -> {
            BackgroundCommand host = host();
            if (host != null)
                action.run(host);
        });
    }

    private interface HostAction {
        void run(BackgroundCommand host);
    }

    /**
     * Synchronized, so wait() releases the monitor and lets postResult enter; result is reset
     * first so an earlier answer is not returned again.
     */
    private synchronized String waitResult(Intent intent, int requestCode) {
        if (fragment.isCancelled() || !fragment.isAdded())
            return "C";
        result = null;
        handler.post(() -> {
            try {
                fragment.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                // If the dialog cannot start, answering "C" keeps the worker from waiting forever.
                postResult("C");
            }
        });
        // Looping on null guards against wakeups that carry no answer.
        while (result == null) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupted worker is treated as a cancel.
                return "C";
            }
        }
        return result;
    }

    public synchronized void postResult(String answer) {
        result = answer;
        notifyAll();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The answer is read only on RESULT_OK with data; otherwise it is null.
        String answer = (resultCode == Activity.RESULT_OK && data != null) ? data.getStringExtra("resstr") : null;
        if (requestCode == REQ_PASSWORD)
            pswResult = answer != null ? data.getCharArrayExtra("respsw") : null;
        // Other request codes are ignored here, and a missing answer becomes "C" so the worker
        // still wakes.
        if (requestCode >= REQ_REPLACE && requestCode <= REQ_CREATEVOL)
            postResult(answer != null ? answer : "C");
    }

    public String askReplace(String name, long size, long time, boolean newerFile) {
        // After an all-yes or all-no answer, later questions return it without a dialog.
        if (replaceAll != null)
            return replaceAll;
        Intent it = new Intent(App.ctx(), AskReplaceActivity.class);
        it.putExtra("fname", name);
        it.putExtra("fsize", size);
        it.putExtra("fmtime", time);
        // Copying on disk does not act on rename answers.
        it.putExtra("fnoren", fragment.opType == 8);
        String answer = waitResult(it, REQ_REPLACE);
        if (answer.equals("AY") || answer.equals("AN"))
            replaceAll = answer;
        return answer;
    }

    public boolean getPassword(PasswordType type, String fileName, char[] password) {
        Intent it = new Intent(App.ctx(), GetPasswordDialog.class);
        it.putExtra("pswtype", type.ordinal());
        it.putExtra("fname", fileName);
        it.putExtra("arcname", curArcName != null ? curArcName : fragment.cmdData.arcName);
        it.putExtra("arcfmt", fragment.cmdData.arcFormat);
        it.putExtra("cmdoptype", fragment.opType);
        // The answer must start with "Y" and characters must have come back; otherwise false is
        // returned and the buffer is left as it was.
        if (!waitResult(it, REQ_PASSWORD).startsWith("Y") || pswResult == null)
            return false;
        // The native side reads the buffer up to the first '\0'.
        Arrays.fill(password, '\0');
        // At most password.length characters are copied; a shorter answer is followed by zeros
        // from the fill above.
        System.arraycopy(pswResult, 0, password, 0, Math.min(pswResult.length, password.length));
        // The dialog's copy is wiped once it has been moved into the native buffer.
        Arrays.fill(pswResult, '\0');
        return true;
    }

    public String askNextVolume(String nextVolName) {
        Intent it = new Intent(App.ctx(), AskNextVolumeActivity.class);
        it.putExtra("arcname", nextVolName);
        return waitResult(it, REQ_NEXTVOL);
    }

    public String askCreateVolume(String volName, long volPos) {
        Intent it = new Intent(App.ctx(), AskCreateVolumeActivity.class);
        it.putExtra("arcname", volName);
        it.putExtra("volsize", fragment.cmdData.volSize);
        return waitResult(it, REQ_CREATEVOL);
    }

    /**
     * Shows the current action and file. Returns false once the command is cancelled.
     */
    public boolean startFileProcess(String name, int msgRes) {
        if (msgRes == R.string.extracting && firstExtracted == null)
            firstExtracted = name;
        // An archive is counted each time the name changes, so going back to an earlier name
        // counts it again.
        if (curArcName != null && !curArcName.equals(countedArcName)) {
            countedArcName = curArcName;
            totalArcProcessed++;
        }
        onHost(host -> {
            ((TextView) host.findViewById(R.id.bckcmd_subtitle)).setText(msgRes);
            ((TextView) host.findViewById(R.id.bckcmd_filename)).setText(name);
            host.notifyUpdate();
        });
        return !fragment.isCancelled();
    }

    public void startArchiveTitle(int flags, String header) {
        if (header == null || header.isEmpty())
            return;
        // flags is compared with character codes; any other value, for example 'A', gives the
        // adding title.
        int res = flags == 'T' ? R.string.testing : flags == 'D' ? R.string.deleting :
                flags == 'X' ? R.string.extracting : flags == 'R' ? R.string.repairing : R.string.adding;
        String title = StringResources.getString(res) + " " + PathUtils.getFileName(header);
        onHost(host -> {
            ((TextView) host.findViewById(R.id.tv_title)).setText(title);
            host.setTitle(title);
        });
    }

    /**
     * Progress of the current file or archive; within a group of archives it is scaled into the
     * group's share done so far.
     */
    public void totalProgress(int step, long totalComplete, long total) {
        // Per-item percent, 0 when total is 0; for example 30 of 120 gives 25.
        long percent = total > 0 ? totalComplete * 100 / total : 0;
        if (groupTotalArcSize > 0) {
            // Extraction counts archive sizes, adding counts source sizes.
            long curDone = step != 'E' ? totalComplete :
                    curArcName != null ? new File(curArcName).length() * percent / 100 : 0;
            // Example: 300 MB done earlier plus 50 MB now, out of a 700 MB group, gives 50.
            percent = (groupProcessedArcSize + curDone) * 100 / groupTotalArcSize;
        }
        int p = (int) Math.max(0, Math.min(100, percent));
        // Repeated percents are not passed on; lastPercent stays unchanged when there is no task,
        // so the next call tries again.
        if (p == lastPercent || fragment.bckTask == null)
            return;
        lastPercent = p;
        fragment.bckTask.totalProgress(p);
        onHost(host -> host.notifyProgress(p));
    }

    /**
     * speed1 is the current speed and speed2 the result so far, both in KB/s; the result turns
     * bold on the second pass. speed3 is not shown.
     */
    public void benchmarkProgress(long speed1, long speed2, long speed3, boolean secondPass) {
        onHost(host -> {
            ((TextView) host.findViewById(R.id.bckcmd_curspeed)).setText(
                    StringResources.formatSize(speed1 * 1024) + "/s");
            TextView res = host.findViewById(R.id.bckcmd_resspeed);
            res.setText(StringResources.formatSize(speed2 * 1024) + "/s");
            res.setTypeface(null, secondPass ? Typeface.BOLD : Typeface.NORMAL);
            host.notifyUpdate();
        });
    }

    public void addMessage(int code, String msg, boolean countAsError) {
        // Without a host, messages and the error count still go into the fragment's lists, so
        // nothing is lost; posting keeps these list changes on the main thread.
        handler.post(() -> {
            BackgroundCommand host = host();
            if (host != null)
                host.addMessage(code, fragment.msgList, fragment.msgCodes, msg, countAsError);
            else {
                if (countAsError)
                    fragment.errCount++;
                if (msg != null) {
                    fragment.msgList.add(msg);
                    fragment.msgCodes.add(code);
                }
            }
        });
    }

    // Event texts show in the file line.
    public void eventMessage(int type, String msg) {
        // The event type is not used.
        onHost(host -> ((TextView) host.findViewById(R.id.bckcmd_filename)).setText(msg));
    }

    /**
     * Shows msg and holds the worker until the box is closed (request 46 of the screen).
     */
    public void waitMessage(String msg) {
        synchronized (this) {
            // Reset under the lock before the box is shown, so only an answer given to this box
            // ends the wait.
            result = null;
        }
        onHost(host -> MessageBox.show(host, 0, StringResources.getString(R.string.warning), msg, 46));
        synchronized (this) {
            // A one-second timed wait rechecks whether the screen is gone or the command is
            // cancelled, which also ends the wait even when no answer is ever posted.
            while (result == null && host() != null && !fragment.isCancelled()) {
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void quitWaitMessage() {
        // Any non-null answer ends the waitMessage loop.
        postResult("Y");
    }

    public void wakeLockAcquire() {
        // The lock is made once and reused by later calls.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) App.ctx().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "rar:background");
        }
        // Acquired only when not already held, so repeated calls hold a single lock; no timeout is
        // given.
        if (!wakeLock.isHeld())
            wakeLock.acquire();
    }

    public void wakeLockRelease() {
        // Releasing only a held lock makes a call without a prior acquire harmless.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }

    // The screen is going away: wipe the last password answer.
    public void clean() {
        if (pswResult != null)
            Arrays.fill(pswResult, '\0');
        pswResult = null;
    }
}
