/*
 * Tests FileBrowserActivity on a fresh storage root from Browsing.storage: listing, subfolders,
 * breadcrumbs, sorting, search, new folders and the SD card switch. Rows are read as laid out, so
 * each assertion gives the order on screen, with folders ahead of files. Actions picked from
 * popups start screens for a result. The tests build each asked-for screen themselves, act on it
 * and pass its result intent back through receiveResult.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.NewFolderDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Browsing.*;

/** The browser lists a folder, opens a subfolder, goes back by the breadcrumb, makes a folder. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Test
    public void listsOpensSubfolderGoesBackByBreadcrumbAndMakesAFolder() throws Exception {
        File root = storage();
        Engine.write(new File(root, "docs/a.txt"), "a");
        new File(root, "Music").mkdirs();
        Engine.write(new File(root, "notes.txt"), "n");
        Engine.write(new File(root, ".hidden"), "h");
        FileBrowserActivity activity = open(null);
        // The file .hidden is left out. Android, which is present in the storage root, is listed
        // with the other folders ahead of notes.txt, in name order that ignores case (docs before
        // Music).
        assertEquals(asList("Android", "docs", "Music", "notes.txt"), rows(activity));

        click(activity, "docs");
        assertEquals(asList("a.txt"), rows(activity));
        List<View> crumbs = rowViews(activity.findViewById(R.id.rv_parent_path));
        assertEquals("> docs", ((TextView) crumbs.get(1)).getText().toString());
        // The first crumb is the storage root.
        crumbs.get(0).performClick();
        assertEquals(asList("Android", "docs", "Music", "notes.txt"), rows(activity));

        activity.findViewById(R.id.iv_check_all).performClick();
        // Row 1 of the toolbar menu asks for a new folder's name.
        popupRow(activity.browserController.menuDialog.binding.child, 1).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The browser matches the answer against request code 19.
        assertEquals(19, asked.requestCode);
        NewFolderDialog dialog = Robolectric.buildActivity(NewFolderDialog.class, asked.intent).setup().get();
        ((EditText) dialog.findViewById(R.id.getstring_string)).setText("Photos");
        // btnok_clicked is a click handler, called here directly with no view.
        dialog.btnok_clicked(null);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
                shadowOf(dialog).getResultIntent());
        assertTrue(new File(root, "Photos").isDirectory());
        // The list refreshes some time after the result rather than at once, so the test polls.
        waitFor(() -> rows(activity).contains("Photos"));
    }

    @Test
    public void sortsByNameTimeAndSize() throws Exception {
        File root = storage();
        // Sizes of 10, 1 and 5 bytes and times of 1e9, 3e9 and 2e9 ms are all distinct, so each
        // order is unambiguous.
        Engine.write(new File(root, "b.txt"), "bbbbbbbbbb").setLastModified(1_000_000_000L);
        Engine.write(new File(root, "a.txt"), "a").setLastModified(3_000_000_000L);
        Engine.write(new File(root, "c.txt"), "ccccc").setLastModified(2_000_000_000L);
        FileBrowserActivity activity = open(null);
        assertEquals(asList("Android", "a.txt", "b.txt", "c.txt"), rows(activity));
        // Time order puts the newest first: a (3e9), c (2e9), b (1e9).
        assertEquals(asList("Android", "a.txt", "c.txt", "b.txt"), sortBy(activity, 1));
        // Size order puts the largest first: b (10 bytes), c (5), a (1).
        assertEquals(asList("Android", "b.txt", "c.txt", "a.txt"), sortBy(activity, 2));
        // Name order brings back the first listing; the folder Android stays first in every order.
        assertEquals(asList("Android", "a.txt", "b.txt", "c.txt"), sortBy(activity, 0));
    }

    @Test
    public void searchFiltersTheListAndBackClosesIt() throws Exception {
        File root = storage();
        Engine.write(new File(root, "notes.txt"), "n");
        Engine.write(new File(root, "photo.jpg"), "p");
        new File(root, "Notebooks").mkdirs();
        FileBrowserActivity activity = open(null);
        activity.findViewById(R.id.iv_search).performClick();
        EditText search = activity.findViewById(R.id.edt_search);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Matching ignores case: "NOTE" finds Notebooks and notes.txt, but not Android or
        // photo.jpg.
        search.setText("NOTE");
        assertEquals(asList("Notebooks", "notes.txt"), rows(activity));

        // Back hides the search box and brings back the unfiltered list.
        activity.onBackPressed();
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(asList("Android", "Notebooks", "notes.txt", "photo.jpg"), rows(activity));
    }

    @Test
    public void sdCardSwitchExplainsTheCardAndItsHomeFolderButtonOpensIt() throws Exception {
        File root = storage();
        // A device with an SD card: its volume is the second that the app lists (Robolectric
        // lists one volume only).
        File card = new File(root.getParentFile(), "card");
        // The app's folder on the card, which the home folder button opens.
        File cardFiles = new File(card, "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files");
        cardFiles.mkdirs();
        ExternalCard.ExternalCardInfo info = new ExternalCard.ExternalCardInfo();
        info.path = card.getPath();
        info.absolutePath = cardFiles.getPath();
        // Adds the card to the list the app reads its cards from, so the home popup offers it as
        // the second row.
        ExternalCard.listExternalCards().add(info);
        FileBrowserActivity activity = open(null);
        activity.findViewById(R.id.iv_home).performClick();
        popupRow(activity.browserController.listPopup.binding.child, 1).performClick();
        // Choosing the card moves the browser to the card's root and starts ExternalCard with
        // request 27 to show its notice.
        assertEquals(card.getPath(), activity.browserController.currentDir);
        ShadowActivity.IntentForResult notice = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(27, notice.requestCode);
        ExternalCard shown = Robolectric.buildActivity(ExternalCard.class, notice.intent).setup().get();
        shown.btnhomefolder_clicked(null);
        shadowOf(activity).receiveResult(notice.intent, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        // The home folder button's result moves the browser into the app's folder on the card.
        assertEquals(cardFiles.getPath(), activity.browserController.currentDir);
    }

    /** Opens the toolbar menu's "sort by" and picks name (0), time (1) or size (2). */
    private static List<String> sortBy(FileBrowserActivity activity, int order) {
        activity.findViewById(R.id.iv_check_all).performClick();
        popupRow(activity.browserController.menuDialog.binding.child, 0).performClick();
        popupRow(activity.browserController.sortDialog.binding.child, order).performClick();
        return rows(activity);
    }

    private static View popupRow(Object list, int index) {
        // Popups fill their lists on the main looper, so the looper is drained before rows are
        // read.
        ShadowLooper.idleMainLooper();
        return rowViews((RecyclerView) list).get(index);
    }
}
