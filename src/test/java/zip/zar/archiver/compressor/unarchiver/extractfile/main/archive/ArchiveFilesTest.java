/*
 * Fills the MediaStore rows that MediaRows registers and checks what ArchiveActivity lists: only
 * archives, newest first, each name followed by its size line. The second test drives the sort
 * popup and the search box on the same screen. Each test waits for the loading spinner to be
 * hidden before reading the rows.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.archive;

import static org.junit.Assert.assertEquals;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.laidOut;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.texts;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** The main screen's "archive files" tile lists the archives MediaStore knows, newest first. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFilesTest {

    @Test
    public void listsTheArchivesOnTheDevice() throws Exception {
        MediaRows rows = MediaRows.register();
        // The last argument acts as an age: the expected order puts the smallest, new.rar at 60,
        // first and the largest, old.zip at 7200, last.
        rows.add("file", "Download/old.zip", 300, 7200);
        rows.add("file", "Documents/new.rar", 100, 60);
        rows.add("file", "Documents/mid.7z", 200, 3600);
        // Rows the list must leave out: a non-archive, a zero-byte archive, and one whose file is
        // deleted after being added.
        rows.add("file", "Documents/notes.txt", 50, 10);
        rows.add("file", "Documents/empty.zip", 0, 10);
        rows.add("file", "Documents/gone.zip", 10, 10).delete();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArchiveActivity.class)
                .putExtra("extra_recent_type", 14);
        ArchiveActivity activity = Robolectric.buildActivity(ArchiveActivity.class, intent).setup().get();

        // waitFor polls until the spinner is hidden, so the rows read below are the loaded ones.
        waitFor(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("new.rar", "100 B", "mid.7z", "200 B", "old.zip", "300 B"),
                texts(activity.findViewById(R.id.rv_detail_browser)));
    }

    /** The names the list shows, leaving out the size lines. */
    static List<String> names(ArchiveActivity activity) {
        // Each item yields a name line and a size line such as "100 B"; dropping the lines ending
        // in " B" leaves the names in screen order.
        List<String> texts = texts(laidOut(activity.findViewById(R.id.rv_detail_browser)));
        texts.removeIf(t -> t.endsWith(" B"));
        return texts;
    }

    @Test
    public void sortsByNameSizeAndTimeAndSearchesByName() throws Exception {
        MediaRows rows = MediaRows.register();
        rows.add("file", "Download/b.zip", 300, 60);
        rows.add("file", "Download/a.zip", 100, 120);
        rows.add("file", "Download/Backup.zip", 200, 30);
        ArchiveActivity activity = Robolectric.buildActivity(ArchiveActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        View popup = activity.sortPopup.getContentView();

        // Name order ignores case: b.zip comes before Backup.zip because '.' sorts before 'a',
        // while a case-sensitive order would put Backup.zip first.
        popup.findViewById(R.id.tv_sort_name).performClick();
        assertEquals(Arrays.asList("a.zip", "b.zip", "Backup.zip"), names(activity));
        // Size sorts largest first: 300, 200, 100.
        popup.findViewById(R.id.tv_sort_size).performClick();
        assertEquals(Arrays.asList("b.zip", "Backup.zip", "a.zip"), names(activity));
        // Time sorts by age, smallest first: 30, 60, 120.
        popup.findViewById(R.id.tv_sort_time).performClick();
        assertEquals(Arrays.asList("Backup.zip", "b.zip", "a.zip"), names(activity));
        assertEquals(activity.getString(R.string.sort_by_time), ((TextView) activity.findViewById(R.id.tv_sort_type)).getText().toString());

        // The query "B" matches b.zip and Backup.zip but not a.zip, so matching ignores case and
        // keeps the time order.
        activity.findViewById(R.id.iv_search).performClick();
        ((EditText) activity.findViewById(R.id.ed_search)).setText("B");
        assertEquals(Arrays.asList("Backup.zip", "b.zip"), names(activity));
        // Back closes the search and brings all three rows back.
        activity.onBackPressed();
        assertEquals(3, names(activity).size());
    }
}
