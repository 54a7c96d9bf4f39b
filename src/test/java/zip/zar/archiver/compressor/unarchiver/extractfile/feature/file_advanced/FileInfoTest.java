/*
 * Opens InfoFilesActivity on a selection passed in the "selnames" extra and checks the counts,
 * size and checksums it computes. Counting runs in the background, and the checksum buttons turn
 * enabled only when it ends, so each test waits on isEnabled before it reads or clicks. A checksum
 * button starts hashing, and the copy and save buttons turn enabled when hashing ends. Copy fills
 * the clipboard. Save asks another screen for a path and writes there once that screen's result
 * comes back.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** The information screen of a selected folder counts it and hashes its files. */
@RunWith(RobolectricTestRunner.class)
public class FileInfoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void countsSizeAndChecksumOfAKnownFile() throws Exception {
        // docs holds a.txt (5 bytes) and the folder sub, which holds b.txt (11 bytes).
        File dir = tmp.newFolder("docs");
        new File(dir, "sub").mkdir();
        Files.write(new File(dir, "a.txt").toPath(), "hello".getBytes());
        Files.write(new File(dir, "sub/b.txt").toPath(), "hello world".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoFilesActivity.class)
                .putExtra("selnames", new String[]{dir.getAbsolutePath()});
        InfoFilesActivity activity = Robolectric.buildActivity(InfoFilesActivity.class, intent).setup().get();

        MediaRows.waitFor(() -> activity.findViewById(R.id.info_md5).isEnabled());
        assertEquals("2", text(activity, R.id.info_file_count));
        // The folder count of 2 includes docs itself as well as sub.
        assertEquals("2", text(activity, R.id.info_folder_count));
        // 5 + 11 = 16 bytes; only the leading digits are checked, so whatever unit follows them
        // does not matter.
        assertTrue(text(activity, R.id.info_total_size), text(activity, R.id.info_total_size).startsWith("16"));

        activity.findViewById(R.id.info_md5).performClick();
        MediaRows.waitFor(() -> activity.findViewById(R.id.info_copy).isEnabled());
        ListView list = activity.findViewById(R.id.info_checksum_list);
        // One row per file, including the file inside sub.
        assertEquals(2, list.getCount());
        activity.findViewById(R.id.info_copy).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // Each clipboard line is the digest, two spaces, and the path relative to the selected
        // folder's parent, ending in a newline.
        assertTrue(copied, copied.contains("5d41402abc4b2a76b9719d911017c592  docs/a.txt\n"));
        assertTrue(copied, copied.contains("5eb63bbbe01eeed093cb22bb8f5acdc3  docs/sub/b.txt\n"));
    }

    @Test
    public void eachChecksumOfOneFileAndSavingThem() throws Exception {
        File file = tmp.newFile("hello.txt");
        Files.write(file.toPath(), "hello".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoFilesActivity.class)
                .putExtra("selnames", new String[]{file.getPath()});
        InfoFilesActivity activity = Robolectric.buildActivity(InfoFilesActivity.class, intent).setup().get();
        // For a single file the screen shows its full path.
        assertEquals(file.getPath(), text(activity, R.id.info_file_pathname));
        MediaRows.waitFor(() -> activity.findViewById(R.id.info_md5).isEnabled());
        int[] buttons = {R.id.info_crc32, R.id.info_sha1, R.id.info_sha256};
        String[] sums = {"3610a686", "aaf4c61ddcc5e8a2dabede0f3b482cd9aea9434d",
                "2cf24dba5fb0a30e26e83b2ac5b9e29e1b161e5c1fa7425e73043362938b9824"};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            // info_save turns enabled when a hash finishes, and the next button is clicked only
            // after that, so each digest read belongs to its own button.
            MediaRows.waitFor(() -> activity.findViewById(R.id.info_save).isEnabled());
            // entries holds one row for the single file, and each run replaces its checksum.
            assertEquals(sums[i], activity.infoFragment.entries.get(0).checksum);
        }

        activity.findViewById(R.id.info_save).performClick();
        ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
        // The suggested name joins the file's base name with the algorithm run last, SHA-256.
        assertEquals("hello_sha256.txt", save.intent.getStringExtra("fname"));
        File saved = new File(tmp.getRoot(), "sums.txt");
        // Answers the save request with a chosen path in the "browseres" extra.
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK,
                new Intent().putExtra("browseres", saved.getPath()));
        // The saved file holds the last digest and the bare file name, in the same line form the
        // clipboard uses.
        assertEquals(sums[2] + "  hello.txt\n", new String(Files.readAllBytes(saved.toPath())));
    }

    /**
     * Text of a TextView in the screen, found by id.
     */
    static String text(InfoFilesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
