package zip.zar.archiver.compressor.unarchiver.extractfile.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import com.ralnevex.rar.BackgroundCommand;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.Analytics;
import unnamed.FileActionHandler;
import unnamed.UserConfig;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.extract.GetExtrOptActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Engine;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.ExtractTest;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.messagemanager.database.MessageDataManager;

/** A command sent to the background posts its completion notification, the message is stored and read back, and a tap opens the library. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** Each test is a fresh install: the message database and the purchase-state holder start anew, as App sets them. */
    @Before
    public void freshInstall() throws Exception {
        MessageDataManager.instance = null;
        Field config = UserConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        UserConfig.getInstance(RuntimeEnvironment.getApplication()).prefsName = "rar-extractor-prefs";
    }

    /** Compresses a file from the cart, sends the command to the background and answers the notification posted. */
    static Notification compressInBackground(String name) throws Exception {
        File a = Engine.write(new File(Engine.dir("src"), "a.txt"), "alpha");
        MainActivity main = Engine.host();
        Engine.select(a);
        FileActionHandler cart = new FileActionHandler(main);
        cart.performAction(14);
        // The compress options screen answers a ZIP name.
        assertEquals(GetArcNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        cart.handleActivityResult(1, Activity.RESULT_OK, new Intent()
                .putExtra("arcname", new File(a.getParent(), name).getPath()).putExtra("arcfmt", 1));
        Notification done = inBackground(main, 998877);
        assertTrue(new File(a.getParent(), name).isFile());
        return done;
    }

    /** Sends the command main started last to the background and answers the notification it posts on finishing. */
    static Notification inBackground(MainActivity main, int id) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // The command queues behind this task, so the tap on "background" comes while it runs.
        CountDownLatch running = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                running.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        ActivityController<BackgroundCommand> cmd = Engine.next(main, BackgroundCommand.class);
        cmd.get().findViewById(R.id.btnbackground).performClick();
        running.countDown();
        assertTrue(Engine.waitFor(() -> shadowOf(manager).getNotification(id) != null));
        // The finished command screen closes, as Android destroys it.
        assertTrue(Engine.waitFor(() -> cmd.get().isFinishing()));
        cmd.pause().stop().destroy();
        return shadowOf(manager).getNotification(id);
    }

    static int storedMessages(String title) {
        try (Cursor cursor = MessageDataManager.instance.getOpenHelper().getReadableDatabase().query(
                "SELECT action FROM firebase_message WHERE title = ?", new Object[]{title})) {
            assertTrue(!cursor.moveToFirst() || cursor.getString(0).equals("open_library_compress"));
            return cursor.getCount();
        }
    }

    @Test
    public void backgroundCompressNotifiesAndStoresTheMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String title = app.getString(R.string.noti_compress_success_title);
        Notification notification = compressInBackground("pack.zip");
        assertEquals(title, shadowOf(notification).getContentTitle().toString());
        assertEquals(app.getString(R.string.noti_compress_success_message), shadowOf(notification).getContentText().toString());
        assertEquals("channel_compress", ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(notification.getChannelId()).getId());
        // Tapping it opens the main screen, which hands it on to the library.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("open_library_compress", false));
        MainActivity main = Engine.host();
        main.onNewIntent(open);
        Intent library = shadowOf(main).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), library.getComponent().getClassName());
        assertFalse(library.getBooleanExtra("extra_library_tab", false));
        assertEquals(1, storedMessages(title));

        // A premium user gets the notification but no stored message.
        Analytics.instance.setPremium(true);
        compressInBackground("again.zip");
        assertEquals(1, storedMessages(title));
    }

    @Test
    public void tappingTheExtractNotificationOpensTheLibrarysExtractedTab() throws Exception {
        File arc = Engine.zip(new File(Engine.dir("Mail"), "attachments.zip"), "a.txt", "alpha");
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        GetExtrOptActivity options = ExtractTest.options(main, cart, arc);
        options.btnok_clicked(null);
        cart.handleActivityResult(2, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        Notification done = inBackground(main, 668899);
        assertEquals("alpha", Engine.read(new File(arc.getParent(), "attachments/a.txt")));
        // The tap reaches the main screen again, which hands it on to the library and stays behind it.
        main.onNewIntent(shadowOf(done.contentIntent).getSavedIntent());
        Intent library = shadowOf(main).getNextStartedActivity();
        assertEquals(LibraryActivity.class.getName(), library.getComponent().getClassName());
        assertTrue(library.getBooleanExtra("extra_library_tab", false));
        assertTrue(library.getBooleanExtra("extra_library_action_complete", false));
        assertFalse(main.isFinishing());
    }
}
