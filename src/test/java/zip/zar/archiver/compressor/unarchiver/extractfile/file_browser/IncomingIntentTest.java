package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.OpenExternalStream;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Browsing.*;

/** A shared content:// stream is copied and offered for compression; VIEW opens an archive. */
@RunWith(RobolectricTestRunner.class)
public class IncomingIntentTest {
    @Test
    public void sharedStreamIsCopiedAndOfferedForCompression() throws Exception {
        File root = storage();
        File zip = Engine.zip(new File(root, "photos.zip"), "p.txt", "p");
        // The authority must match the app's provider, or no content Uri is made.
        Uri stream = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "zip.zar.archiver.compressor.unarchiver.extractfile.provider", zip);
        FileBrowserActivity activity = open(new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, stream)
                .setClass(RuntimeEnvironment.getApplication(), FileBrowserActivity.class));

        ActivityController<OpenExternalStream> copy = Engine.next(activity, OpenExternalStream.class);
        waitFor(() -> copy.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(copy.get()).getResultCode());
        // The returned paths are folders; the copy keeps its name, photos.zip, inside the first.
        String[] copied = shadowOf(copy.get()).getResultIntent().getStringArrayExtra("openextnames");
        assertArrayEquals(Files.readAllBytes(zip.toPath()),
                Files.readAllBytes(new File(copied[0], "photos.zip").toPath()));
        Engine.deliver(activity, copy);
        GetArcNameActivity compress = Engine.next(activity, GetArcNameActivity.class).get();
        // The compress screen gets the same paths as its selection.
        assertArrayEquals(copied, compress.getIntent().getStringArrayExtra("selnames"));
    }

    @Test
    public void viewIntentOnAnArchiveListsItsEntries() throws Exception {
        File root = storage();
        File zip = Engine.zip(new File(root, "docs.zip"), "read.me", "r", "src/x.c", "x");
        FileBrowserActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(zip))
                .setClass(RuntimeEnvironment.getApplication(), FileBrowserActivity.class));
        // The listing command must finish and hand on its result before rows exist.
        Engine.deliver(activity, Engine.run(activity));
        // Only the top level shows: src/x.c appears as the folder src, listed before read.me
        // although it sorts after it.
        assertEquals(asList("src", "read.me"), rows(activity));
    }
}
