/*
 * Drives FileBrowserActivity through the Browsing steps over a storage folder that holds ZIP files
 * made by Engine. Opening an archive starts a BackgroundCommand; Engine.run runs it and
 * Engine.deliver feeds its result back to the browser, after which the archive's folders show as
 * rows. Opening an entry starts a second command that extracts it, and only then does a viewer
 * intent go out. The charset test first picks the name charset in SettingsActivity, and that
 * choice carries over to the browser opened afterwards.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnevex.rar.BackgroundCommand;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;
import static zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Browsing.*;

/** A ZIP opens from the browser, a folder inside it opens, an entry goes to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveBrowseTest {
    @Test
    public void opensZipWalksIntoFolderAndOpensAnEntry() throws Exception {
        File root = storage();
        // The archive holds top.txt and inner/deep.txt, so its root shows the folder inner and the
        // file top.txt.
        Engine.zip(new File(root, "pack.zip"), "top.txt", "top", "inner/deep.txt", "deep text");
        FileBrowserActivity activity = open(null);
        click(activity, "pack.zip");
        ActivityController<BackgroundCommand> listing = Engine.run(activity);
        // The command started to read the archive's contents carries cmdoptype 5.
        assertEquals(5, listing.getIntent().getIntExtra("cmdoptype", 0));
        Engine.deliver(activity, listing);
        // Folder rows come before file rows.
        assertEquals(asList("inner", "top.txt"), rows(activity));

        click(activity, "inner");
        // Walking into a folder inside the archive starts no new command; the listing read earlier
        // already covers it.
        assertEquals(asList("deep.txt"), rows(activity));
        click(activity, "deep.txt");
        ActivityController<BackgroundCommand> extract = Engine.run(activity);
        // An entry needs a command of its own, with cmdoptype 2, before it can be viewed.
        assertEquals(2, extract.getIntent().getIntExtra("cmdoptype", 0));
        Engine.deliver(activity, extract);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The viewer gets the extracted copy, whose path is kept in externalCardState.filePath.
        assertEquals("deep text", Engine.read(new File(activity.externalCardState.filePath)));
    }

    @Test
    public void aPlainFileGoesToAViewerAndTheBreadcrumbLeavesTheArchive() throws Exception {
        File root = storage();
        File dl = new File(root, "dl");
        Engine.write(new File(dl, "notes.txt"), "n");
        Engine.zip(new File(dl, "pack.zip"), "a/x.txt", "x");
        FileBrowserActivity activity = open(null);
        click(activity, "dl");
        click(activity, "notes.txt");
        // A file outside an archive opens in a viewer at once, with no command.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());

        click(activity, "pack.zip");
        Engine.deliver(activity, Engine.run(activity));
        click(activity, "a");
        assertEquals(asList("x.txt"), rows(activity));
        List<View> crumbs = rowViews(activity.findViewById(R.id.rv_parent_path));
        // Crumbs run from the storage root, through the archive, to the folder inside it; each
        // crumb after the first starts with "> ".
        assertEquals(asList("Internal storage", "> dl", "> pack.zip", "> a"), texts(crumbs));
        // The "> dl" crumb leaves the archive and lists the plain folder again.
        crumbs.get(1).performClick();
        assertEquals(asList("pack.zip", "notes.txt"), rows(activity));
    }

    /** Names stored without the UTF-8 flag read through the archive name charset picked in Settings. */
    @Test
    public void namesWithoutTheUtf8FlagReadThroughTheChosenCharset() throws Exception {
        File root = storage();
        // ZipOutputStream writes the name in IBM866 and, because that charset is not UTF-8, leaves
        // the UTF-8 flag clear.
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(root, "dos.zip")), Charset.forName("IBM866"))) {
            z.putNextEntry(new ZipEntry("Отчёт.txt"));
        }
        assertEquals(asList("Отчёт.txt"), namesIn("Cyrillic"));
        // Read with the other charset, the same bytes give a different name.
        assertNotEquals(asList("Отчёт.txt"), namesIn("Western European"));
    }

    /** Picks the charset in Settings, then opens dos.zip from the browser: the rows it shows. */
    private static List<String> namesIn(String charset) throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The third settings row opens the charset list as a dialog.
        rowViews(settings.findViewById(R.id.rv_setting)).get(2).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The charset's position among charsetMap's keys is used as its row in the dialog, so this
        // relies on the dialog listing the keys in the map's order.
        int i = new ArrayList<>(settings.charsetMap.keySet()).indexOf(charset);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        FileBrowserActivity activity = open(null);
        click(activity, "dos.zip");
        // The rows of dos.zip show only after its command is run and delivered.
        Engine.deliver(activity, Engine.run(activity));
        return rows(activity);
    }

    /**
     * Text of each view; every view passed in has to be a TextView, as the crumbs are.
     */
    private static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}
