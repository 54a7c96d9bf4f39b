/*
 * Tests extraction from the main screen's cart. Each test builds an archive in shared storage,
 * puts it alone in the cart, runs action 13 to get GetExtrOptActivity, and hands that screen's OK
 * result to the cart with request code 2, which starts the BackgroundCommand screen. The order
 * matters: the result must reach the cart before the command screen can be taken from the main
 * screen's started intents. Prompts from the command (replace, next volume) are built from the
 * command's own started intent, answered, and delivered back to it so extraction goes on.
 * GetExtrOptActivity.extractOptions is static, so each check of it sees the most recent run's
 * choice.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ralnevex.rar.BackgroundCommand;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FileActionHandler;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskNextVolumeActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskReplaceActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.extract.GetExtrOptActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs every activity in-process; each test begins with Engine.dir or Engine.storage,
 * which remounts storage and clears the app database singleton and card list, so no test sees
 * another's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractTest {

    /** The cart's extract button opens the options; OK there extracts the selection. */
    public static GetExtrOptActivity options(MainActivity main, FileActionHandler cart, File arc) {
        // select clears the cart first, so only arc is in it even when an earlier call left a
        // selection.
        Engine.select(arc);
        cart.performAction(13);
        // next fails with an AssertionError if the last started screen is not the options screen.
        return Engine.next(main, GetExtrOptActivity.class).get();
    }

    @Test
    public void extractArchiveIntoFolder() throws Exception {
        // The folder sits under the mounted primary root that Engine.storage sets up.
        File dir = Engine.dir("ex");
        // The "sub/b.txt" entry checks that a path inside the archive makes its subfolder on disk.
        File arc = Engine.zip(new File(dir, "docs.zip"), "a.txt", "alpha", "sub/b.txt", "beta");
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        GetExtrOptActivity o = options(main, cart, arc);
        File out = new File(dir, "docs");
        // The proposed destination is the archive's folder plus its name without ".zip", here
        // ex/docs.
        assertEquals(out.getPath(), ((EditText) o.findViewById(R.id.extr_dest)).getText().toString());
        o.btnok_clicked(null);
        // Request code 2 is the one the cart takes as the options result; with RESULT_OK it starts
        // the command.
        cart.handleActivityResult(2, Activity.RESULT_OK, shadowOf(o).getResultIntent());
        // run waits up to 10 s for the command screen to finish and fails if it does not.
        Engine.run(main);
        assertEquals("alpha", Engine.read(new File(out, "a.txt")));
        assertEquals("beta", Engine.read(new File(out, "sub/b.txt")));
        // Again over an existing file: the engine asks, and "replace all" overwrites it.
        Engine.write(new File(out, "a.txt"), "old");
        o = options(main, cart, arc);
        o.btnok_clicked(null);
        cart.handleActivityResult(2, Activity.RESULT_OK, shadowOf(o).getResultIntent());
        // Engine.start can't be used here, since the command waits on the question instead of
        // finishing; the screen is built and the looper idled until it starts something.
        ActivityController<BackgroundCommand> cmd = Engine.next(main, BackgroundCommand.class);
        assertTrue(Engine.waitFor(() -> shadowOf(cmd.get()).peekNextStartedActivity() != null));
        // The question is started by the command screen, not by the main screen, so it is looked
        // up there.
        ActivityController<AskReplaceActivity> ask = Engine.next(cmd.get(), AskReplaceActivity.class);
        // "fname" carries the full path of the file already on disk.
        assertEquals(new File(out, "a.txt").getPath(), ask.getIntent().getStringExtra("fname"));
        ask.get().btnreplaceall_clicked(null);
        // The answer goes back to the command activity, which resumes and overwrites.
        Engine.deliver(cmd.get(), ask);
        assertTrue(Engine.waitFor(() -> cmd.get().isFinishing()));
        assertEquals("alpha", Engine.read(new File(out, "a.txt")));
        // The library's extracted tab lists the folder.
        LibraryActivity lib = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // The tab fills its items off the main thread, so the test waits until there is at least
        // one.
        assertTrue(Engine.waitFor(() -> lib.extractedFragment.items != null && !lib.extractedFragment.items.isEmpty()));
        // The listed path is the destination folder, not a file inside it.
        assertEquals(out.getPath(), lib.extractedFragment.items.get(0).path);
    }

    /** Extracts arc with the options set on the screen; returns the command once it is done. */
    static BackgroundCommand extract(File arc, java.util.function.Consumer<GetExtrOptActivity> set) throws Exception {
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        GetExtrOptActivity o = options(main, cart, arc);
        set.accept(o);
        o.btnok_clicked(null);
        cart.handleActivityResult(2, Activity.RESULT_OK, shadowOf(o).getResultIntent());
        // start waits for the command to end, then idles 600 ms so its result is set.
        BackgroundCommand cmd = Engine.start(main).get();
        // No started screen means the engine raised no replace or password prompt; a prompt would
        // leave this test hanging, so it fails fast instead.
        assertNull("asked", shadowOf(cmd).peekNextStartedActivity());
        return cmd;
    }

    @Test
    public void overwriteModes() throws Exception {
        File dir = Engine.dir("ow");
        File arc = Engine.zip(new File(dir, "docs.zip"), "a.txt", "alpha", "b.txt", "beta");
        // docs/a.txt exists before extraction so each overwrite mode has a conflict to decide.
        File a = Engine.write(new File(dir, "docs/a.txt"), "old");
        // "Never" (78) keeps the existing file and writes the others.
        extract(arc, o -> ((RadioGroup) o.findViewById(R.id.extr_overwrite)).check(R.id.extr_ovr_no));
        assertEquals(78, GetExtrOptActivity.extractOptions);
        assertEquals("old", Engine.read(a));
        // b.txt is still written: "never" skips only the conflicting file, not the whole run.
        assertEquals("beta", Engine.read(new File(dir, "docs/b.txt")));
        // "Always" (89) replaces it without asking.
        extract(arc, o -> ((RadioGroup) o.findViewById(R.id.extr_overwrite)).check(R.id.extr_ovr_yes));
        assertEquals(89, GetExtrOptActivity.extractOptions);
        // A fresh host and options screen are used, and the static value now holds the second
        // choice.
        assertEquals("alpha", Engine.read(a));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        File dir = Engine.dir("pw");
        File arc = new File(dir, "locked.zip");
        // zip4j writes a real AES-encrypted entry under the password "right".
        ZipParameters zp = new ZipParameters();
        zp.setEncryptFiles(true);
        zp.setEncryptionMethod(EncryptionMethod.AES);
        // addFile stores the file under its own name, so it extracts as locked/a.txt, not
        // in/a.txt.
        new ZipFile(arc, "right".toCharArray()).addFile(Engine.write(new File(dir, "in/a.txt"), "alpha"), zp);
        // extract's no-prompt check means a wrong password gives a listed message, not a password
        // dialog.
        BackgroundCommand cmd = extract(arc, o -> ((EditText) o.findViewById(R.id.extr_password)).setText("wrong"));
        // The screen stays open with the message; nothing is written.
        assertFalse(cmd.isFinishing());
        // The listed messages are put in the assertion text, so a failure shows what was reported.
        assertTrue(cmd.retainedFragment.msgList.toString(), cmd.retainedFragment.msgList.toString().contains("password"));
        assertFalse(new File(dir, "locked/a.txt").exists());
        // The same archive with the right password writes into the same locked folder.
        extract(arc, o -> ((EditText) o.findViewById(R.id.extr_password)).setText("right"));
        assertEquals("alpha", Engine.read(new File(dir, "locked/a.txt")));
    }

    @Test
    public void keepBrokenAndNoPath() throws Exception {
        File dir = Engine.dir("kb");
        // Entries are stored uncompressed, so "damaged" appears as plain bytes and corrupt flips a
        // bit in b's data only; sub/good.txt still passes its CRC.
        File arc = Engine.corrupt(Engine.zip(new File(dir, "docs.zip"), "sub/good.txt", "fine", "sub/bad.txt", "damaged"), "damaged");
        File bad = new File(dir, "docs/bad.txt");
        // Without "keep broken" the damaged file is removed and the error listed.
        BackgroundCommand cmd = extract(arc, o -> ((CheckBox) o.findViewById(R.id.extr_nopath)).setChecked(true));
        // Exactly one CRC failure, the bad entry's, is counted.
        assertEquals(1, cmd.retainedFragment.errCount);
        assertEquals("fine", Engine.read(new File(dir, "docs/good.txt")));
        assertFalse(bad.exists());
        // Overwrite is set to "always" because good.txt from the first run is still there; the
        // default asks, which extract's no-prompt check would reject.
        extract(arc, o -> {
            ((RadioGroup) o.findViewById(R.id.extr_overwrite)).check(R.id.extr_ovr_yes);
            ((CheckBox) o.findViewById(R.id.extr_nopath)).setChecked(true);
            ((CheckBox) o.findViewById(R.id.extr_keepbrk)).setChecked(true);
        });
        // With "keep broken" the file that failed its CRC stays on disk.
        assertTrue(bad.exists());
    }

    /** A split ZIP whose middle part was moved: the engine asks for it and reads the path given. */
    @Test
    public void aMissingPartIsAskedFor() throws Exception {
        File dir = Engine.dir("vol"), in = new File(dir, "big.bin");
        // Seed 1 makes the same bytes each run; random data barely compresses, so the split holds
        // about 200000 bytes.
        byte[] data = new byte[200000];
        new Random(1).nextBytes(data);
        Files.write(in.toPath(), data);
        // With parts of 65536 bytes, about 200000 bytes make big.z01, big.z02, big.z03 and the
        // last part big.zip, so big.z02 is a middle part.
        new ZipFile(new File(dir, "big.zip")).createSplitZipFile(List.of(in), new ZipParameters(), true, 65536);
        // Engine.dir resets storage again, which leaves the files already written in place.
        File part = new File(dir, "big.z02"), moved = new File(Engine.dir("usb"), "big.z02");
        Files.move(part.toPath(), moved.toPath());
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        GetExtrOptActivity o = options(main, cart, new File(dir, "big.zip"));
        o.btnok_clicked(null);
        cart.handleActivityResult(2, Activity.RESULT_OK, shadowOf(o).getResultIntent());
        ActivityController<BackgroundCommand> cmd = Engine.next(main, BackgroundCommand.class);
        // The command starts the next-volume question once reading reaches the missing part.
        assertTrue(Engine.waitFor(() -> shadowOf(cmd.get()).peekNextStartedActivity() != null));
        ActivityController<AskNextVolumeActivity> ask = Engine.next(cmd.get(), AskNextVolumeActivity.class);
        EditText name = ask.get().findViewById(R.id.asknextvol_name);
        // The question proposes the path where the part was expected, beside big.zip.
        assertEquals(part.getPath(), name.getText().toString());
        name.setText(moved.getPath());
        ask.get().btnok_clicked(null);
        // The answer with the new path goes back to the command, which reads the part from there.
        Engine.deliver(cmd.get(), ask);
        assertTrue(Engine.waitFor(() -> cmd.get().isFinishing()));
        // Matching all 200000 bytes shows the moved part was really read.
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "big/big.bin").toPath()));
    }
}
