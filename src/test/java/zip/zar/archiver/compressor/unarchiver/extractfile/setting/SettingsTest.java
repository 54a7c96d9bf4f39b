/*
 * Changes settings through the SettingsActivity rows and dialogs, then checks the screens and
 * launcher that read them: FileBrowserActivity's start folder and hidden files, ArchiveLauncher's
 * extract destination, the restart into a chosen language, and the order of the more-actions list.
 * The helper row lays out a RecyclerView by hand and returns one child; pickFolder answers a
 * folder chooser request; dest reads the destination the launcher would use. Values pass through
 * the app's shared preferences, so each test's later screens see what its earlier taps saved.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zip.zar.archiver.compressor.unarchiver.extractfile.MediaRows.texts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.ralnevex.rar.utils.SystemF;

import unnamed.ArchiveLauncher;
import unnamed.SelectionStore;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.MoreSettingActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;

/** What the settings screen stores is what the browser and the extract command read. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The list has no window to size it, so it is measured and laid out at 1080 x 4000 px to
     * create its children; position is a child index, not an adapter position.
     */
    static View row(Activity activity, int id, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /**
     * Taps the row, expects a SelectFileActivity request, and answers it with the folder path in
     * the "browseres" extra.
     */
    static void pickFolder(SettingsActivity settings, int position, File folder) {
        row(settings, R.id.rv_setting, position).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SelectFileActivity.class.getName(), asked.intent.getComponent().getClassName());
        shadowOf(settings).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("browseres", folder.getAbsolutePath()));
    }

    @Test
    public void foldersModeAndHiddenFilesReachTheBrowserAndExtract() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // getExternalFilesDir makes the folders, so the files below can be written into them.
        File start = RuntimeEnvironment.getApplication().getExternalFilesDir("start");
        File out = RuntimeEnvironment.getApplication().getExternalFilesDir("out");
        File zip = new File(start, "pack.zip");
        Files.write(zip.toPath(), new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        // A dot file, which the browser listing below must include.
        Files.write(new File(start, ".hidden").toPath(), new byte[1]);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        row(settings, R.id.rv_setting, 1).performClick();
        // Row 2 takes the start folder and row 0 the default extract folder.
        pickFolder(settings, 2, start);
        pickFolder(settings, 0, out);
        row(settings, R.id.rv_setting, 1).performClick();
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 2 of the mode list, shown as "Always".
        modes.performItemClick(modes.getAdapter().getView(2, null, modes), 2, 2);
        // Joins every text on the screen so one string can be searched for the stored values in
        // their order.
        String shown = String.join("|", texts(row(settings, R.id.rv_setting, 0).getRootView()));
        assertTrue(shown, shown.contains(out.getPath() + "|Extract to the default folder|Always|")
                && shown.contains(start.getPath()));
        settings.onBackPressed();
        row(settings, R.id.rv_setting, 0).performClick();
        row(settings, R.id.rv_setting, 0).performClick();

        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The browser opens in the start folder chosen above.
        assertEquals(start.getPath(), browser.browserController.currentDir);
        String names = String.join("|", texts(row(browser, R.id.mainlist_list, 0).getRootView()));
        assertTrue(names, names.contains(".hidden") && names.contains("pack.zip"));
        // Selects the archive straight in the shared store instead of tapping its row.
        SelectionStore.getInstance().getSelectedFiles().put(zip.getPath(), null);
        browser.findViewById(R.id.feature_extract).performClick();
        ShadowActivity.IntentForResult extract = shadowOf(browser).getNextStartedActivityForResult();
        // With "Always", the destination is the default folder plus the archive's name without
        // ".zip": out/pack.
        assertEquals(new File(out, "pack").getPath(), extract.intent.getStringExtra("destpath"));
    }

    @Test
    public void languageChangeRestartsInThatLanguage() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.id.rv_setting, 3).performClick();
        ListView languages = settings.languageDialog.dialog.getListView();
        // Looks up the position of "de" rather than relying on a fixed list order.
        int german = settings.languageDialog.languageCodes.indexOf("de");
        languages.performItemClick(languages.getAdapter().getView(german, null, languages), german, german);

        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // assertEquals on the flags means exactly these two and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(settings.isFinishing());
        // The restart intent is replayed into a new splash screen, whose resources must use
        // German.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).create().get();
        assertEquals("de", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void moreActionsOrderIsSavedAndShownByTheCart() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, R.id.rv_setting, 4).performClick();
        Intent edit = shadowOf(settings).getNextStartedActivity();
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class, edit).setup().get();
        // Its own toolbar is the only title bar.
        assertNull(more.getSupportActionBar());
        // The switch takes no tap in the first half second, as the device's clock starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Turns the first action's switch, then moves the item at position 2 to the top before
        // saving.
        row(more, R.id.rv_more_action, 0).findViewById(R.id.sw_check_action).performClick();
        more.adapter.onItemMove(2, 0);
        more.findViewById(R.id.tv_save).performClick();
        assertTrue(more.isFinishing());

        ArchiveActivity cartScreen = Robolectric.buildActivity(ArchiveActivity.class).setup().get();
        // The shared store is cleared and given one archive path, so the action list is built for
        // that selection.
        SelectionStore.getInstance().clearSelection();
        SelectionStore.getInstance().getSelectedFiles().put("/sdcard/a.zip", null);
        cartScreen.findViewById(R.id.feature_info).performClick();
        // Called for its layout pass, so the action rows exist before their texts are read.
        row(cartScreen, R.id.rv_more_action, 0);
        List<String> actions = texts(cartScreen.findViewById(R.id.rv_more_action));
        // The action moved to the top is expected first in the list.
        assertEquals(actions.toString(), "Copy", actions.get(0));
        assertFalse(actions.toString(), actions.contains("Share"));
        // Saving kept no switched-on state: actions that don't fit the selection stay off.
        assertFalse(actions.toString(), actions.contains("Extract"));
    }

    /** Where the extract options screen would put the archive. */
    static String dest(Activity activity, File archive) {
        // Passes one archive as both the opened path and the only selected one; the destination is
        // read from the extra of the activity it starts.
        ArchiveLauncher.openExtractOptions(activity, archive.getPath(), new String[]{archive.getPath()});
        return shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("destpath");
    }

    @Test
    public void extractionModeIsStoredInTheFormTheLauncherReads() throws Exception {
        // t.zip sits in app storage and k.zip in Download; the expected values below show the
        // launcher treating them differently.
        File temp = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "t.zip");
        File kept = new File(Environment.getExternalStorageDirectory(), "Download/k.zip");
        File out = new File(Environment.getExternalStorageDirectory(), "Extracted");
        // The default folder, named Extracted, is written straight into the preference the
        // launcher reads.
        SystemF.getSharedPref().edit().putString("prefs_def_extr_folder", out.getPath()).apply();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Nothing stored: the screen shows "temporary files only", and the launcher acts so.
        assertEquals(new File(out, "t").getPath(), dest(settings, temp));
        // k.zip with no mode stored goes to a folder beside it, named as the path minus ".zip".
        assertEquals(kept.getPath().replace(".zip", ""), dest(settings, kept));

        row(settings, R.id.rv_setting, 1).performClick();
        // Dialog positions 0, 1 and 2 store these strings; each row of expected holds the
        // destinations for t.zip then k.zip: Never keeps both beside their archives, Temp sends
        // only t.zip to the default folder, Always sends both there.
        String[] stored = {"Never", "Temp", "Always"};
        String[][] expected = {{new File(temp.getParent(), "t").getPath(), kept.getPath().replace(".zip", "")},
                {new File(out, "t").getPath(), kept.getPath().replace(".zip", "")},
                {new File(out, "t").getPath(), new File(out, "k").getPath()}};
        for (int mode = 0; mode < 3; mode++) {
            row(settings, R.id.rv_setting, 1).performClick();
            ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            modes.performItemClick(modes.getAdapter().getView(mode, null, modes), mode, mode);
            // The stored string is checked right after each choice, before the launcher is asked.
            assertEquals(stored[mode], SystemF.getSharedPref().getString("prefs_def_extr_mode", null));
            assertEquals(stored[mode], expected[mode][0], dest(settings, temp));
            assertEquals(stored[mode], expected[mode][1], dest(settings, kept));
        }
    }
}
