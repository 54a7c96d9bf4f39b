/*
 * Gives RecentActivity MediaStore rows of known ages and reads back the grouped list: a header per
 * group with its count, then that group's files. The first test checks which ages land in "Today",
 * "This week" or nowhere. The second taps the group headers to fill the shared SelectionStore,
 * then searches with an unaccented query.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.laidOut;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.texts;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.waitFor;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SelectionStore;

import zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** The recent files of the last seven days, grouped today / this week. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesTest {

    @Test
    public void groupsTheFilesOfTheLastWeek() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        // Half the seconds since midnight: at 10:00 that is 36,000,000 ms / 2000 = 18,000 s, an
        // age of five hours, so the file falls at 05:00 today whatever time the run starts.
        long halfToday = (System.currentTimeMillis() - midnight.getTimeInMillis()) / 2000;
        MediaRows rows = MediaRows.register();
        rows.add("file", "Download/today.pdf", 10, halfToday);
        // Three days back lands in "This week"; ten days is outside the seven days and must not
        // show.
        rows.add("file", "DCIM/week.jpg", 20, 3 * 86400);
        rows.add("file", "Download/old.zip", 30, 10 * 86400);
        RecentActivity activity = Robolectric.buildActivity(RecentActivity.class).setup().get();

        waitFor(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        List<String> texts = texts(activity.findViewById(R.id.rv_detail_browser));
        // Drops the detail lines, which hold "  |  ", leaving headers and names.
        texts.removeIf(t -> t.contains("  |  "));
        assertEquals(Arrays.asList("Today (1)", "today.pdf", "This week (1)", "week.jpg"), texts);
    }

    @Test
    public void headersSelectTheirGroupsAndSearchIgnoresAccents() throws Exception {
        MediaRows rows = MediaRows.register();
        // Ages of 1 and 2 seconds put both files in Today; report.doc goes in This week.
        File resume = rows.add("file", "Download/Résumé.pdf", 10, 1);
        File photo = rows.add("file", "DCIM/photo.jpg", 10, 2);
        rows.add("file", "Documents/report.doc", 10, 3 * 86400);
        // The store is a shared singleton, so earlier selections are cleared before the set is
        // compared.
        SelectionStore.getInstance().clearSelection();
        RecentActivity activity = Robolectric.buildActivity(RecentActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.pb_loading).getVisibility() == View.GONE);

        RecyclerView list = laidOut(activity.findViewById(R.id.rv_detail_browser));
        // Child 0 is the Today header; its select-all picks exactly that group's two files.
        list.getChildAt(0).findViewById(R.id.iv_selected_all).performClick();
        assertEquals(new HashSet<>(Arrays.asList(resume.getPath(), photo.getPath())),
                SelectionStore.getInstance().getSelectedFiles().keySet());
        assertFalse(activity.findViewById(R.id.iv_search).isSelected());
        // Child 3 is the This week header, after the Today header and its two files; once every
        // group is chosen, the iv_search view reports selected.
        laidOut(list).getChildAt(3).findViewById(R.id.iv_selected_all).performClick();
        assertTrue(activity.findViewById(R.id.iv_search).isSelected());

        activity.findViewById(R.id.iv_search).performClick();
        ((EditText) activity.findViewById(R.id.ed_search)).setText("resume");
        List<String> texts = texts(laidOut(list));
        texts.removeIf(t -> t.contains("  |  "));
        assertEquals(Arrays.asList("Today (1)", "Résumé.pdf"), texts);
    }
}
