/*
 * Tests the cart's test action (12) and repair action (10), from the main screen and from the
 * browser's more panel. Damaged archives come from flipping a bit in a stored entry, or from
 * cutting the file off inside its second entry. Repair goes through RepairDialog: its result
 * reaches the cart with request code 16, or is delivered to the browser, and only an OK starts the
 * BackgroundCommand. The command's own result goes back with code 17. A .rev file tapped in the
 * browser goes straight to the repair dialog.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnevex.rar.BackgroundCommand;
import com.ralnevex.rar.MessageBox;
import com.ralnevex.rar.RarJni;

import net.lingala.zip4j.ZipFile;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FileActionHandler;
import unnamed.SelectionStore;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog.RepairDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestRepairTest {

    @Test
    public void testReportsSuccessOrDamage() throws Exception {
        File dir = Engine.dir("t");
        File good = Engine.zip(new File(dir, "good.zip"), "a.txt", "alpha");
        // Corrupting "damaged" touches only b.txt's stored bytes, so a.txt still checks out and
        // one error is expected.
        File bad = Engine.corrupt(Engine.zip(new File(dir, "bad.zip"), "a.txt", "alpha", "b.txt", "damaged"), "damaged");
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        // More-panel action 12 tests the selection; a sound archive ends in the "no errors" box.
        Engine.select(good);
        cart.performAction(12);
        // start waits for the command to end and idles 600 ms, so its result and next screen
        // exist.
        BackgroundCommand cmd = Engine.start(main).get();
        Intent box = shadowOf(cmd).getNextStartedActivity();
        assertEquals(MessageBox.class.getName(), box.getComponent().getClassName());
        // The box's text begins with the app's test_success string, read through the command so
        // the locale matches.
        assertTrue(box.getStringExtra("msgtext").startsWith(cmd.getString(R.string.test_success)));
        // A damaged one keeps the screen open with the checksum error listed.
        Engine.select(bad);
        cart.performAction(12);
        cmd = Engine.start(main).get();
        assertFalse(cmd.isFinishing());
        // Exactly one entry fails, and the first listed message names it.
        assertEquals(1, cmd.retainedFragment.errCount);
        assertTrue(cmd.retainedFragment.msgList.get(0).contains("b.txt"));
    }

    @Test
    public void repairRebuildsTheArchiveBesideIt() throws Exception {
        File dir = Engine.dir("r");
        File bad = Engine.corrupt(Engine.zip(new File(dir, "bad.zip"), "a.txt", "alpha", "b.txt", "damaged"), "damaged");
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        Engine.select(bad);
        cart.performAction(10);
        ActivityController<RepairDialog> ask = Engine.next(main, RepairDialog.class);
        ask.get().btnok_clicked(null);
        // Request code 16 gives the dialog's OK to the cart, which starts the repair command.
        cart.handleActivityResult(16, Activity.RESULT_OK, shadowOf(ask.get()).getResultIntent());
        BackgroundCommand cmd = Engine.start(main).get();
        // The rebuilt archive sits beside the original, named "rebuilt." plus its name.
        File rebuilt = new File(dir, "rebuilt.bad.zip");
        assertEquals(rebuilt.getPath(), shadowOf(cmd).getResultIntent().getStringExtra("arcname"));
        ZipFile z = new ZipFile(rebuilt);
        // The sound entry a.txt comes out of the rebuilt archive intact.
        assertEquals("alpha", new String(z.getInputStream(z.getFileHeader("a.txt")).readAllBytes()));
        // The command closed with Back hands on no data.
        cart.handleActivityResult(17, Activity.RESULT_OK, null);
    }

    @Test
    public void repairFromTheBrowserClosedOnItsErrorsEmptiesTheCart() throws Exception {
        File root = Browsing.storage();
        // Cut off inside its second entry, which the repair lists as broken.
        File bad = Engine.zip(new File(root, "bad.zip"), "a.txt", "alpha", "b.txt", "damaged");
        byte[] data = Files.readAllBytes(bad.toPath());
        // The file is cut 3 bytes into "damaged": if that text starts at byte N, the new length is
        // N + 3, so the second entry is incomplete.
        Files.write(bad.toPath(), Arrays.copyOf(data, new String(data, StandardCharsets.ISO_8859_1).indexOf("damaged") + 3));
        FileBrowserActivity browser = Browsing.open(null);
        Browsing.check(browser, "bad.zip");
        // Opens the more panel; the wait below lets its rows take taps.
        browser.findViewById(R.id.feature_info).performClick();
        // A row takes no tap in the first half second, as the device's clock starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (View row : Browsing.rowViews(browser.findViewById(R.id.rv_more_action))) {
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals("Repair")) {
                // Taps every row titled Repair; the search does not stop at the first match.
                row.findViewById(R.id.cl_item_selector).performClick();
            }
        }
        ActivityController<RepairDialog> ask = Engine.next(browser, RepairDialog.class);
        ask.get().btnok_clicked(null);
        // Delivering the dialog's OK to the browser starts the repair command.
        Engine.deliver(browser, ask);
        ActivityController<BackgroundCommand> cmd = Engine.start(browser);
        // The one broken entry is the cut-off b.txt.
        assertEquals(1, cmd.get().retainedFragment.errCount);
        // Closed with Back once the errors are listed: the cart lets the archive go.
        cmd.get().onBackPressed();
        Engine.deliver(browser, cmd);
        // After the result of a command closed with Back arrives, the cart holds nothing.
        assertTrue(SelectionStore.getInstance().getSelectedFiles().isEmpty());
    }

    @Test
    public void repairRunsOnlyOnOkAndTakesATappedRevFile() throws Exception {
        File bad = Engine.zip(new File(Engine.dir("c"), "bad.zip"), "a.txt", "alpha");
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        // Cancelled in its dialog, the repair starts no command.
        Engine.select(bad);
        cart.performAction(10);
        ActivityController<RepairDialog> ask = Engine.next(main, RepairDialog.class);
        ask.get().btncancel_clicked(null);
        // The dialog's actual result code, set by cancel, is passed on so the cart decides as it
        // would on a device.
        cart.handleActivityResult(16, shadowOf(ask.get()).getResultCode(), shadowOf(ask.get()).getResultIntent());
        // No command was started after the cancel.
        assertNull(shadowOf(main).getNextStartedActivity());
        // A .rev file tapped in the browser is the file that the repair takes.
        File rev = Engine.write(new File(Browsing.storage(), "x.rev"), "rev");
        FileBrowserActivity browser = Browsing.open(null);
        // Tapping a .rev file goes straight to the repair dialog, with no check box or panel.
        Browsing.click(browser, "x.rev");
        ask = Engine.next(browser, RepairDialog.class);
        ask.get().btnok_clicked(null);
        Engine.deliver(browser, ask);
        Intent cmd = shadowOf(browser).getNextStartedActivity();
        // The command's data lists only the tapped .rev file's path.
        assertArrayEquals(new String[]{rev.getPath()}, ((RarJni.LibCmdData) cmd.getParcelableExtra("cmddata")).fileNames);
    }
}
