/*
 * Checks the main screen's navigation under Robolectric. The tiles, header icons and category grid
 * each start their screen, and back must be pressed twice within the window to exit. Launch extras
 * route to the file browser, the archive list or nowhere, and denied storage ends in the app
 * settings or a closed screen. The helpers form a chain: openMain builds a fresh main screen, a
 * click records the started intent, and openStarted consumes that intent, builds the target from
 * it and returns its visible texts after a full-screen layout.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.Analytics;
import unnamed.SelectionStore;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** Each tile, icon and file type of the main screen opens its screen; back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The main screen as the splash starts it (intent null: a plain start), storage allowed. */
    public static MainActivity openMain(Intent intent) {
        // A fresh start has no selection left over from earlier screens.
        SelectionStore.instance = null;
        // Granting both storage permissions up front keeps setup from starting a permission
        // request. Otherwise that request would be the next started activity the checks read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent != null ? intent
                : new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Lets work posted during setup run, so the screen is settled before the caller clicks.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The visible texts of the screen the main screen started last, created from its intent. */
    private static List<String> openStarted(Activity from, Class<?> expected) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each click is matched against
        // exactly one start and the next call sees the following one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Builds the target from the very intent that was sent, so extras such as the browser type
        // reach it as in the app.
        Activity screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        texts(layout(screen), texts);
        return texts;
    }

    /**
     * Measures and lays out the whole window at 1080 by 1920 with exact specs. Until then lists
     * have no children, and the text walk would miss their rows.
     */
    private static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static void texts(View view, List<String> out) {
        // A view that is not VISIBLE, INVISIBLE included, is skipped with its whole subtree, so
        // hidden titles never match.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, so button labels and edit fields add their text too.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // The ViewGroup check sits in the loop condition, so a leaf view runs no iteration.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        MainActivity main = openMain(null);
        // Each row holds the view to click, the target class relative to the app package, and a
        // text that screen must show. Both remove-ads views lead to the same purchase screen.
        Object[][] tiles = {
                {R.id.layout_file_browser, "file_browser.FileBrowserActivity", "File browser"},
                {R.id.layout_archive_file, "main.archive.ArchiveActivity", "Archive files"},
                {R.id.layout_library, "main.library.LibraryActivity", "Library"},
                {R.id.layout_file_transfer, "transfer.TransferMangerActivity", "Wi-Fi transfer"},
                {R.id.ivHistory, "main.recent.RecentActivity", "Recent files"},
                {R.id.ivSetting, "setting.SettingsActivity", "Settings"},
                {R.id.ivRemoveAds, "iap.activity.IapSubActivity", "Upgrade to Premium"},
                {R.id.viewRemoveAds, "iap.activity.IapSubActivity", "Upgrade to Premium"}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            Class<?> screen = Class.forName("zip.zar.archiver.compressor.unarchiver.extractfile." + tile[1]);
            List<String> texts = openStarted(main, screen);
            assertTrue(tile[2] + " in " + texts, texts.contains(tile[2]));
        }

        // The categories grid: each type opens the filtered list of that type.
        RecyclerView grid = layout(main).findViewById(R.id.rv_list_details);
        String[] titles = {"Photos", "Videos", "Audio", "APK files", "Documents", "Downloads"};
        // The browser type each cell puts in extra_browser_type, in grid order, from Photos as 1
        // to Downloads as 12.
        int[] types = {1, 2, 3, 4, 11, 12};
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            grid.getChildAt(i).performClick();
            // peek leaves the intent queued, so openStarted can still consume it and open the list
            // with that type.
            Intent next = shadowOf(main).peekNextStartedActivity();
            assertEquals(types[i], next.getIntExtra("extra_browser_type", 0));
            assertTrue(titles[i], openStarted(main, Class.forName(
                    "zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity")).contains(titles[i]));
        }
    }

    @Test
    public void backTwiceExitsWithinTwoSeconds() {
        // Written with commit before the screen is built, so the stored value is already in place
        // when the main screen starts.
        Analytics.instance.preferences.edit().putBoolean("k_is_rated", true).commit();
        MainActivity main = openMain(null);
        // The first press only shows the toast and keeps the screen.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After two seconds the first press no longer counts.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // After the wait this press counts as a new first press, so the screen stays; the next
        // press, straight after, finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void intentExtrasOpenTheirScreen() {
        // Each extra set to true makes a freshly opened main screen start that screen at once, as
        // its next started activity.
        Object[][] cases = {{"open_file_browser", "file_browser.FileBrowserActivity"},
                {"open_archive_file", "main.archive.ArchiveActivity"}};
        for (Object[] c : cases) {
            MainActivity main = openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra((String) c[0], true));
            assertEquals("zip.zar.archiver.compressor.unarchiver.extractfile." + c[1],
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // A tap on the push notification clears it and opens nothing else.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A notification is posted first, so the count of zero after the launch shows that the
        // push-tap launch cleared it.
        notifications.notify(1616, new Notification());
        MainActivity main = openMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("firebase_message_notify_push", true).putExtra("open_file_browser", true));
        assertEquals(0, shadowOf(notifications).size());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedStorageLeadsToAppSettingsOrExit() {
        String[] storage = MainActivity.storagePermissions;
        // Built without granted permissions, so setup asks for storage. Robolectric records that
        // request as a started activity with the permission-request action.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // Denied for good: the dialog leads to the app's settings page, and back without the
        // permission the main screen closes.
        main.onRequestPermissionsResult(1990, storage, new int[] {-1, -1});
        // Each -1 is PackageManager.PERMISSION_DENIED for one of the two permissions, so the
        // denial dialog appears. Its positive button opens this app's details page in system
        // settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_button).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        // The screen stays open while settings are showing. Only on resume does it find the
        // permission still missing and finish.
        assertFalse(main.isFinishing());
        home.pause().resume();
        assertTrue(main.isFinishing());

        // Cancel in the same dialog closes the main screen at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same denial on a fresh screen, this time answered with the dialog's negative button.
        main.onRequestPermissionsResult(1990, storage, new int[] {-1, -1});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative_button).performClick();
        assertTrue(main.isFinishing());
    }
}
