/*
 * Tests cart actions in FileBrowserActivity by driving it as a user would: a file is checked, an
 * action is picked by title from the more panel, and each screen the action starts (RenameDialog,
 * MessageBox, BackgroundCommand) is built from the started intent, answered, and its result
 * delivered back. Copy and Move are finished by opening the target folder and tapping the paste
 * bar, which starts a command. Results are checked on disk, or in the ZIP's sorted entry names for
 * actions inside an archive.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnevex.rar.MessageBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.RenameDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Browsing.*;

/** The cart's actions on disk (rename, delete, copy and move by paste, share) and in a ZIP. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    @Test
    public void renamesDeletesCopiesMovesAndSharesFiles() throws Exception {
        File root = storage();
        Engine.write(new File(root, "a.txt"), "a");
        Engine.write(new File(root, "b.txt"), "b");
        Engine.write(new File(root, "c.txt"), "c");
        File dest = new File(root, "dest");
        dest.mkdirs();
        // open(null) starts the browser with no incoming intent, at the storage root.
        FileBrowserActivity activity = open(null);

        check(activity, "a.txt");
        more(activity, "Rename");
        ActivityController<RenameDialog> rename = Engine.next(activity, RenameDialog.class);
        ((EditText) rename.get().findViewById(R.id.getstring_string)).setText("renamed.txt");
        rename.get().btnok_clicked(null);
        // The dialog must have finished before its result exists to deliver.
        waitFor(() -> rename.get().isFinishing());
        Engine.deliver(activity, rename);
        assertEquals("a", Engine.read(new File(root, "renamed.txt")));
        assertFalse(new File(root, "a.txt").exists());

        check(activity, "b.txt");
        more(activity, "Delete");
        // Delete asks first; only a yes leads to the command.
        ActivityController<MessageBox> ask = Engine.next(activity, MessageBox.class);
        ask.get().btnyes_clicked(null);
        Engine.deliver(activity, ask);
        // The confirmation starts a command, which run waits for; its result is then delivered to
        // the browser too.
        Engine.deliver(activity, Engine.run(activity));
        assertFalse(new File(root, "b.txt").exists());

        check(activity, "c.txt");
        more(activity, "Copy");
        // Opening dest makes it the folder that paste writes into.
        click(activity, "dest");
        paste(activity);
        assertEquals("c", Engine.read(new File(dest, "c.txt")));
        // Copy leaves the source in place, unlike Move below.
        assertTrue(new File(root, "c.txt").exists());

        // After the paste the browser shows dest, so it goes back to the root to find renamed.txt.
        activity.browserController.navigateTo(root.getPath(), true, true);
        check(activity, "renamed.txt");
        more(activity, "Move");
        click(activity, "dest");
        paste(activity);
        assertEquals("a", Engine.read(new File(dest, "renamed.txt")));
        assertFalse(new File(root, "renamed.txt").exists());

        // The browser is in dest again after the move, so the c.txt checked here is the copy in
        // dest.
        check(activity, "c.txt");
        more(activity, "Share");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Share starts a chooser; the actual send intent is the one inside EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The Uri may come as a list or as a single extra, and either form is accepted.
        Uri sent = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM) != null
                ? (Uri) share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)
                : share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The sent Uri's path ends in dest/c.txt, which confirms the copy in dest was shared.
        assertTrue(sent.toString(), sent.toString().endsWith("dest/c.txt"));
    }

    @Test
    public void aConfirmedReplaceThatFailedIsAskedAgainForTheNextName() throws Exception {
        File root = storage();
        Engine.write(new File(root, "a.txt"), "a");
        Engine.write(new File(root, "c.txt"), "c");
        Engine.write(new File(root, "d/inside.txt"), "d");
        FileBrowserActivity activity = open(null);
        check(activity, "a.txt");
        more(activity, "Rename");
        ActivityController<RenameDialog> rename = Engine.next(activity, RenameDialog.class);
        EditText name = rename.get().findViewById(R.id.getstring_string);
        // Replacing the folder d is confirmed, but a file can't take a full folder's place.
        name.setText("d");
        rename.get().btnok_clicked(null);
        // The existing name starts a confirmation from the rename dialog itself.
        ActivityController<MessageBox> ask = Engine.next(rename.get(), MessageBox.class);
        ask.get().btnyes_clicked(null);
        Engine.deliver(rename.get(), ask);
        // A second box reports that the replace failed; the test only checks it is a MessageBox.
        Engine.next(rename.get(), MessageBox.class);
        // The next existing name is asked about before anything is deleted.
        name.setText("c.txt");
        rename.get().btnok_clicked(null);
        // The new question names c.txt, so the yes given for d is not reused.
        assertTrue(Engine.next(rename.get(), MessageBox.class).getIntent().getStringExtra("msgtext").contains("c.txt"));
        // c.txt is unchanged while its question is still open.
        assertEquals("c", Engine.read(new File(root, "c.txt")));
    }

    @Test
    public void deletesAndRenamesEntriesInsideAZip() throws Exception {
        File root = storage();
        File zip = Engine.zip(new File(root, "pack.zip"), "a.txt", "a", "b.txt", "b", "c.txt", "c");
        FileBrowserActivity activity = open(null);
        // Opening the archive runs a listing command whose result must reach the browser before
        // its entries can be checked.
        click(activity, "pack.zip");
        Engine.deliver(activity, Engine.run(activity));

        check(activity, "a.txt");
        more(activity, "Delete");
        ActivityController<MessageBox> ask = Engine.next(activity, MessageBox.class);
        ask.get().btnyes_clicked(null);
        Engine.deliver(activity, ask);
        Engine.deliver(activity, Engine.run(activity));
        // entries sorts names, so the archive's own order does not matter.
        assertEquals(asList("b.txt", "c.txt"), entries(zip));

        check(activity, "b.txt");
        more(activity, "Rename");
        ActivityController<RenameDialog> rename = Engine.next(activity, RenameDialog.class);
        ((EditText) rename.get().findViewById(R.id.getstring_string)).setText("z.txt");
        rename.get().btnok_clicked(null);
        // Inside an archive the rename runs a command started from the rename dialog, not from the
        // browser.
        Engine.deliver(rename.get(), Engine.run(rename.get()));
        assertEquals(asList("c.txt", "z.txt"), entries(zip));
    }

    @Test
    public void pasteNumbersACopyOntoItselfAndRefusesAFolderIntoItself() throws Exception {
        File root = storage();
        Engine.write(new File(root, "notes.txt"), "n");
        File inner = new File(root, "box/inner");
        inner.mkdirs();
        FileBrowserActivity activity = open(null);
        check(activity, "notes.txt");
        more(activity, "Copy");
        // Pasting into the same folder makes a numbered copy: notes.txt becomes notes1.txt.
        paste(activity);
        assertEquals("n", Engine.read(new File(root, "notes1.txt")));

        check(activity, "box");
        more(activity, "Copy");
        click(activity, "box");
        // The browser is now in box/inner, inside the folder being copied.
        click(activity, "inner");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Tapped by hand, not through paste: run waits for the screen to finish, but here it stays
        // open with its message.
        activity.findViewById(R.id.tv_paste).performClick();
        // start returns once the command is done even though the screen is still open.
        ListView messages = Engine.start(activity).get().findViewById(R.id.bckcmd_msglist);
        assertEquals("Cannot copy box into itself", messages.getAdapter().getItem(0));
        // Nothing was written into inner.
        assertEquals(0, inner.list().length);
    }

    static List<String> entries(File zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipFile z = new ZipFile(zip)) {
            // Names only; the helper lists what the archive holds after the command rewrote it.
            z.stream().forEach(e -> names.add(e.getName()));
        }
        Collections.sort(names);
        return names;
    }

    /** Opens the cart's more panel and taps the action with this title, as a user would. */
    static void more(FileBrowserActivity activity, String title) {
        // Idles before the tap, then again after it so the panel's rows exist to search.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.feature_info).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        for (View row : rowViews(activity.findViewById(R.id.rv_more_action))) {
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                // The tap goes to the row's selector view, which takes the click.
                row.findViewById(R.id.cl_item_selector).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // No row had this title, so the test fails naming it.
        throw new AssertionError("no action " + title);
    }

    /** Taps the paste bar and runs the copy command it starts. */
    static void paste(FileBrowserActivity activity) throws Exception {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.tv_paste).performClick();
        // run waits for the copy command to finish, then its result goes to the browser.
        Engine.deliver(activity, Engine.run(activity));
    }
}
