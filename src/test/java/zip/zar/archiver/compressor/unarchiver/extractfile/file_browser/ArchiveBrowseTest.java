package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralnevex.rar.BackgroundCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Browsing.*;

/** Job 4: a ZIP opens from the browser, a folder inside it opens, an entry goes to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveBrowseTest {
    @Test
    public void opensZipWalksIntoFolderAndOpensAnEntry() throws Exception {
        File root = storage();
        Engine.zip(new File(root, "pack.zip"), "top.txt", "top", "inner/deep.txt", "deep text");
        FileBrowserActivity activity = open(null);
        click(activity, "pack.zip");
        ActivityController<BackgroundCommand> listing = Engine.run(activity);
        assertEquals(5, listing.getIntent().getIntExtra("cmdoptype", 0));
        Engine.deliver(activity, listing);
        assertEquals(asList("inner", "top.txt"), rows(activity));

        click(activity, "inner");
        assertEquals(asList("deep.txt"), rows(activity));
        click(activity, "deep.txt");
        ActivityController<BackgroundCommand> extract = Engine.run(activity);
        assertEquals(2, extract.getIntent().getIntExtra("cmdoptype", 0));
        Engine.deliver(activity, extract);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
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
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());

        click(activity, "pack.zip");
        Engine.deliver(activity, Engine.run(activity));
        click(activity, "a");
        assertEquals(asList("x.txt"), rows(activity));
        List<View> crumbs = rowViews(activity.findViewById(R.id.rv_parent_path));
        assertEquals(asList("Internal storage", "> dl", "> pack.zip", "> a"), texts(crumbs));
        crumbs.get(1).performClick();
        assertEquals(asList("pack.zip", "notes.txt"), rows(activity));
    }

    private static List<String> texts(List<View> views) {
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}
