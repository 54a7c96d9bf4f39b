package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.ralnevex.rar.BackgroundCommand;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StorageVolumeBuilder;

import unnamed.FileItem;
import unnamed.SelectionStore;

import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: files made on the spot, and screens run from the intents the app starts. */
public final class Engine {
    /**
     * Shared storage as a device has it: a mounted primary volume whose root holds Android/data
     * (the app's files dir), which the app takes as the writable primary card.
     */
    public static File storage() {
        Application app = RuntimeEnvironment.getApplication();
        File files = app.getExternalFilesDirs(null)[0];
        File root = new File(files.getPath().substring(0, files.getPath().indexOf("/Android/")));
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStorageState(files, Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                root, "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        ExternalCard.cardList = null;
        // A device keeps one database per install; each test is a fresh install.
        try {
            Field db = AppDatabase.class.getDeclaredField("INSTANCE");
            db.setAccessible(true);
            db.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return root;
    }

    public static File dir(String name) {
        File d = new File(storage(), name);
        d.mkdirs();
        return d;
    }

    public static File write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    public static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /** A ZIP holding name/text pairs, stored uncompressed. */
    public static File zip(File f, String... nameText) throws Exception {
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < nameText.length; i += 2) {
                ZipEntry e = new ZipEntry(nameText[i]);
                byte[] data = nameText[i + 1].getBytes(StandardCharsets.UTF_8);
                CRC32 crc = new CRC32();
                crc.update(data);
                e.setMethod(ZipEntry.STORED);
                e.setSize(data.length);
                e.setCrc(crc.getValue());
                z.putNextEntry(e);
                z.write(data);
            }
        }
        return f;
    }

    /** The main screen, whose cart actions run through FileActionHandler, storage permitted. */
    public static MainActivity host() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return m;
    }

    /** Puts files into the cart as the browser's check boxes do. */
    public static void select(File... files) {
        SelectionStore.getInstance().clearSelection();
        for (File f : files)
            SelectionStore.getInstance().getSelectedFiles().put(f.getPath(), new FileItem());
    }

    /** Runs the command screen the activity started last until its command is done. */
    public static ActivityController<BackgroundCommand> start(Activity from) throws Exception {
        ActivityController<BackgroundCommand> c = next(from, BackgroundCommand.class);
        if (!waitFor(() -> c.get().isFinishing() || c.get().retainedFragment.isDone()))
            throw new AssertionError("command still running: " + c.get().retainedFragment.msgList
                    + ", started " + shadowOf(c.get()).peekNextStartedActivity());
        // The fragment sets the result 500 ms after the command ends.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return c;
    }

    /** Runs the command screen the activity started last until it has closed. */
    public static ActivityController<BackgroundCommand> run(Activity from) throws Exception {
        ActivityController<BackgroundCommand> c = next(from, BackgroundCommand.class);
        if (!waitFor(() -> c.get().isFinishing()))
            throw new AssertionError("command still running: " + c.get().retainedFragment.msgList);
        return c;
    }

    /** Changes one byte of the first stored copy of text in f, so that entry fails its CRC. */
    public static File corrupt(File f, String text) throws Exception {
        byte[] b = Files.readAllBytes(f.toPath());
        int i = new String(b, StandardCharsets.ISO_8859_1).indexOf(text);
        b[i] ^= 1;
        Files.write(f.toPath(), b);
        return f;
    }

    /** Idles the main looper until the condition holds, for up to 10 s. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /** Opens the screen that the activity started last. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent it = shadowOf(from).getNextStartedActivity();
        if (it == null || !it.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + it);
        return Robolectric.buildActivity(type, it).setup();
    }

    /** Hands a finished screen's result to the activity that started it, as Android does. */
    public static void deliver(Activity from, ActivityController<? extends Activity> done) {
        Activity a = done.get();
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }
}
