/*
 * Drives BackgroundCommand, the screen that runs an archive command, from actions started on the
 * main screen through FileActionHandler. The command works off the main thread, so each check that
 * depends on it waits through Engine.waitFor. State that must outlive the screen is read from its
 * retainedFragment. One test follows a long-running command through progress, the background
 * notification and cancelling. The other extracts a damaged archive and checks how its single
 * error is shown and copied.
 */
package com.ralnevex.rar;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FileActionHandler;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Engine;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundCommandTest {

    /** The more panel's benchmark (action 11): a command that runs until it is cancelled. */
    static ActivityController<BackgroundCommand> benchmark(MainActivity main) throws Exception {
        new FileActionHandler(main).performAction(11);
        ActivityController<BackgroundCommand> c = Engine.next(main, BackgroundCommand.class);
        // The controller is returned only once the command reports it is running, so callers can
        // cancel or query it without racing its start.
        assertTrue(Engine.waitFor(() -> c.get().retainedFragment.isRunning()));
        return c;
    }

    @Test
    public void progressBackgroundNotificationAndCancel() throws Exception {
        Engine.storage();
        ActivityController<BackgroundCommand> c = benchmark(Engine.host());
        BackgroundCommand cmd = c.get();
        TextView speed = cmd.findViewById(R.id.bckcmd_curspeed);
        // A speed ending in /s means at least one progress update has reached the screen.
        assertTrue(Engine.waitFor(() -> speed.getText().toString().endsWith("/s")));
        // "Background" hides the screen; while it is away the progress shows as notification 0.
        cmd.findViewById(R.id.btnbackground).performClick();
        // The click alone does not move the activity through its lifecycle here, so pause is
        // called to make the notification appear.
        c.pause();
        NotificationManager nm = (NotificationManager) cmd.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n);
        assertEquals(FileBrowserActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        c.resume();
        // Resuming the screen removes notification 0 again.
        assertNull(shadowOf(nm).getNotification(0));
        // Back asks first; "cancel" in that box stops the command and closes the screen.
        cmd.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative_button).performClick();
        assertTrue(cmd.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cmd).getResultCode());
        // The activity finishing does not mean the worker has stopped, so the test waits for the
        // fragment to report done.
        assertTrue(Engine.waitFor(() -> cmd.retainedFragment.isDone()));
    }

    @Test
    public void errorsStayListedAndAreCopied() throws Exception {
        // The archive holds one entry, b.txt, and is then damaged, so the extraction started by
        // action 12 reports exactly one error naming that entry.
        File bad = Engine.corrupt(Engine.zip(new File(Engine.dir("m"), "bad.zip"), "b.txt", "damaged"), "damaged");
        MainActivity main = Engine.host();
        Engine.select(bad);
        new FileActionHandler(main).performAction(12);
        BackgroundCommand cmd = Engine.start(main).get();
        ListView list = cmd.findViewById(R.id.bckcmd_msglist);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(((String) list.getAdapter().getItem(0)).contains("b.txt"));
        // The error count is the total_errors format filled with 1, matching the single listed
        // message.
        assertEquals(String.format(cmd.getString(R.string.total_errors), 1), text(cmd, R.id.bckcmd_errcount));
        assertEquals(cmd.getString(R.string.operation_completed), text(cmd, R.id.bckcmd_subtitle));
        // The background button has become "copy errors".
        TextView button = cmd.findViewById(R.id.btnbackground);
        assertEquals(cmd.getString(R.string.copy_errors), button.getText().toString());
        button.performClick();
        ClipboardManager clip = (ClipboardManager) cmd.getSystemService(Context.CLIPBOARD_SERVICE);
        // With one error, the copied text is that message followed by a newline.
        assertEquals(list.getAdapter().getItem(0) + "\n", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
