/*
 * Drives FilterFileActivity under Robolectric to check the type lists. Each screen test seeds
 * media rows through MediaRows, opens the screen for one browser type, waits for loading to end
 * and reads back the visible texts of every tab fragment. One test checks the name-to-type table
 * without any screen. The last test goes from select-all on the Downloads list to the extract
 * prompt for an archive, and empties the process-wide SelectionStore first.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.laidOut;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.texts;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.KeyboardUtils;
import unnamed.MediaListLoader;
import unnamed.SelectionStore;

import zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.extract.GetExtrOptActivity;

/** The main screen's type lists, filled from MediaStore and the Download folder. */
@RunWith(RobolectricTestRunner.class)
public class TypeListsTest {

    /**
     * Opens the list for one browser type, passed as the same int extra the main screen's category
     * grid sends. It returns only after the loading spinner is GONE, so callers read finished tabs
     * rather than a first empty layout.
     */
    static FilterFileActivity open(int type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterFileActivity.class)
                .putExtra("extra_browser_type", type);
        FilterFileActivity activity = Robolectric.buildActivity(FilterFileActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        return activity;
    }

    /** The texts of each tab, leaving out the rows' "size  |  date" lines. */
    static List<List<String>> tabs(FilterFileActivity activity) {
        // Holds one inner list per fragment, in the activity's tab order, so an index into the
        // result is a tab index.
        List<List<String>> out = new ArrayList<>();
        for (FilterFileFragment f : activity.fragments) {
            List<String> texts = texts(f.binding.getRootLayout());
            texts.removeIf(t -> t.contains("  |  "));
            out.add(texts);
        }
        return out;
    }

    @Test
    public void documentsFillTheirTabs() throws Exception {
        MediaRows rows = MediaRows.register();
        rows.add("file", "Documents/report.pdf", 10, 1);
        rows.add("file", "Documents/letter.docx", 10, 2);
        rows.add("file", "Download/sheet.xlsx", 10, 3);
        // The mp3 is the control row: it shows up in none of the tabs below, not even the first.
        rows.add("file", "Music/song.mp3", 10, 0);
        List<String> all = Arrays.asList("report.pdf", "letter.docx", "sheet.xlsx");
        // Tab 0 holds all three documents in the order report, letter, sheet. Tabs 1 to 3 each
        // hold one of them. The fifth tab matches no row and shows only its empty text.
        assertEquals(Arrays.asList(all, Arrays.asList("report.pdf"), Arrays.asList("letter.docx"),
                Arrays.asList("sheet.xlsx"), Arrays.asList("No files here")), tabs(open(11)));
    }

    @Test
    public void photosByDayAndAlbumDownloadsAndApks() throws Exception {
        MediaRows rows = MediaRows.register();
        rows.add("images", "DCIM/Camera/a.jpg", 10, 1);
        rows.add("images", "DCIM/Camera/b.jpg", 10, 2);
        rows.add("images", "Pictures/c.png", 10, 3);
        rows.add("file", "Download/app.apk", 10, 0);
        rows.add("file", "Download/movie.zip", 10, 0);
        // Type 1 is the photo list: tab 0 groups the images under a day header, and tab 1 lists
        // albums.
        List<List<String>> photo = tabs(open(1));
        assertEquals(Arrays.asList("Today", "a.jpg", "b.jpg", "c.png"), photo.get(0));
        // Album order is not fixed, so the texts are sorted. The numbers match each folder's image
        // count, two in Camera and one in Pictures, and they sort before the names.
        assertEquals(Arrays.asList("1", "2", "Camera", "Pictures"), sorted(photo.get(1)));
        // Type 12 (Downloads) takes every file in Download, the apk and the zip alike. Type 4
        // keeps only the apk and has a single tab.
        assertEquals(Arrays.asList("app.apk", "movie.zip"), sorted(tabs(open(12)).get(0)));
        assertEquals(Arrays.asList(Arrays.asList("app.apk")), tabs(open(4)));
    }

    /**
     * Sorts the given list in place and returns that same list, so the caller's tab list is
     * changed too.
     */
    static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }

    @Test
    public void typeTableSortsNamesIntoTheLists() {
        // Only the extension decides the type: the leading folder is ignored and case does not
        // matter, as Song.MP3 giving 3 and l.DOCX giving 6 show.
        Map<String, Integer> table = KeyboardUtils.createFileTypeMap();
        String[] names = {"/a/Song.MP3", "x.jpeg", "clip.mkv", "app.apk", "r.pdf", "l.DOCX", "s.xls", "p.pptx",
                "a.zip", "a.rar", "a.7z", "a.tar.gz", "a.r01", "a.001", "x.rev", "notes.txt", "noext", ".hidden", ""};
        // Parallel to names, index by index. Zip and rar get their own numbers, while 7z, tar.gz,
        // the split parts r01 and 001, and rev all share 19. A text file, a name with no dot and a
        // dot-file fall to 0, and only the empty name gives -1.
        int[] types = {3, 1, 2, 4, 5, 6, 7, 8, 13, 14, 19, 19, 19, 19, 19, 0, 0, 0, -1};
        for (int i = 0; i < names.length; i++)
            assertEquals(names[i], types[i], MediaListLoader.getMediaType(names[i], table));
    }

    @Test
    public void selectAllFillsTheCartAndAnArchiveAsksToExtract() throws Exception {
        MediaRows rows = MediaRows.register();
        File apk = rows.add("file", "Download/app.apk", 10, 0);
        File zip = rows.add("file", "Download/movie.zip", 10, 0);
        // The store outlives a single test, so it is emptied before the activity opens and the set
        // comparison below sees only this test's picks.
        SelectionStore.getInstance().clearSelection();
        FilterFileActivity activity = open(12);
        FilterFileFragment tab = activity.fragments[0];
        // Select-all on the Downloads tab puts both rows' full paths into the store's keys.
        tab.binding.ivSelectAll.performClick();
        assertEquals(new HashSet<>(Arrays.asList(apk.getPath(), zip.getPath())),
                SelectionStore.getInstance().getSelectedFiles().keySet());

        // A row takes no tap in the first half second, as the device's clock starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The list is laid out first so its rows exist as children that can be searched and
        // tapped.
        RecyclerView list = laidOut((RecyclerView) tab.binding.recyclerView);
        // Finds the row by its visible name rather than by position, since row order on this tab
        // is not fixed.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains("movie.zip"))
                list.getChildAt(i).performClick();
        // The tap on the zip shows a dialog. Its positive button starts the extract options screen
        // for a result, with the archive's path as arcname.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_button).performClick();
        Intent options = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GetExtrOptActivity.class.getName(), options.getComponent().getClassName());
        assertEquals(zip.getPath(), options.getStringExtra("arcname"));
    }
}
