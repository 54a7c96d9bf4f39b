/*
 * Runs a compression from a selection to a finished ZIP. FileActionHandler starts
 * GetArcNameActivity, the form's result is fed back into the handler, and the handler starts the
 * BackgroundCommand that Engine.run runs. The first test opens the archive with zip4j and checks
 * its encryption and contents, that the sources were deleted and that the library lists it. The
 * second checks that unticking the password after saving a profile leaves no password in the
 * result. Engine supplies the files, the host MainActivity and the selection, and each step waits
 * for or runs the screen the step before it started.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser;

import android.app.Activity;
import android.content.Intent;

import com.ralnevex.rar.BackgroundCommand;

import net.lingala.zip4j.ZipFile;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FileActionHandler;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompressTest {

    @Test
    public void compressSelectionIntoZip() throws Exception {
        File src = Engine.dir("src");
        File a = Engine.write(new File(src, "a.txt"), "alpha");
        File b = Engine.write(new File(src, "b.txt"), "beta");
        MainActivity main = Engine.host();
        FileActionHandler cart = new FileActionHandler(main);
        // The action works on the current selection, so the selection is set before performAction.
        Engine.select(a, b);
        // Action 14 asks for archive options by starting GetArcNameActivity.
        cart.performAction(14);
        ActivityController<GetArcNameActivity> opt = Engine.next(main, GetArcNameActivity.class);
        GetArcNameActivity o = opt.get();
        // The saved profiles load first and fill the form.
        assertTrue(Engine.waitFor(() -> o.options.profileName != null));
        // The format is picked explicitly; the result reports it as arcfmt 1.
        o.findViewById(R.id.rb_format_zip).performClick();
        o.generalFragment.binding.editFileName.setText("pack");
        // The output folder is the source folder, so the archive lands beside its sources as
        // src/pack.zip.
        o.generalFragment.binding.edtFolderName.setText(src.getPath());
        o.generalFragment.binding.itemUsePassword.setChecked(true);
        o.generalFragment.binding.edtPasswordName.setText("secret");
        o.generalFragment.binding.cbDeleteFiles.setChecked(true);
        o.findViewById(R.id.btnok).performClick();
        assertTrue(o.isFinishing());
        Intent options = shadowOf(o).getResultIntent();
        // arcname joins the output folder, the typed name and the zip extension.
        assertEquals(new File(src, "pack.zip").getPath(), options.getStringExtra("arcname"));
        assertEquals(1, options.getIntExtra("arcfmt", -1));
        // With the password ticked resstr holds "YH"; the second test shows it is null once the
        // password is unticked.
        assertEquals("YH", options.getStringExtra("resstr"));
        assertTrue(options.getBooleanExtra("delfiles", false));
        // Android copies the result in finish(), before the screen wipes its password buffer;
        // Robolectric hands on the object itself, so the copy gets the typed password back.
        options.putExtra("respsw", "secret".toCharArray());
        // Request code 1 with these options makes the handler start the archiving command on main.
        cart.handleActivityResult(1, Activity.RESULT_OK, options);
        // Engine.run runs that command to its end, so the archive exists after this line.
        ActivityController<BackgroundCommand> cmd = Engine.run(main);
        File zip = new File(src, "pack.zip");
        // Opened with the password typed in the form; getInputStream decrypts the entries with it.
        ZipFile z = new ZipFile(zip, "secret".toCharArray());
        assertTrue(z.isEncrypted());
        // Both selected files are in the archive, and getFileHeader finds b.txt under its bare
        // name.
        assertEquals(2, z.getFileHeaders().size());
        assertEquals("beta", new String(z.getInputStream(z.getFileHeader("b.txt")).readAllBytes()));
        // The command returns the archive's path in its result.
        assertEquals(zip.getPath(), shadowOf(cmd.get()).getResultIntent().getStringExtra("arcname"));
        // "Delete files after archiving" removed the sources once the archive was made.
        assertFalse(a.exists() || b.exists());
        // The library's compressed tab lists the new archive.
        LibraryActivity lib = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // The library loads its list in the background, so the test waits for a row to appear.
        assertTrue(Engine.waitFor(() -> lib.compressedFragment.items != null && !lib.compressedFragment.items.isEmpty()));
        assertEquals(zip.getPath(), lib.compressedFragment.items.get(0).path);
    }

    @Test
    public void aPasswordUntickedAfterSavingAProfileIsNotHandedOn() throws Exception {
        File src = Engine.dir("p");
        MainActivity main = Engine.host();
        Engine.select(Engine.write(new File(src, "a.txt"), "alpha"));
        new FileActionHandler(main).performAction(14);
        GetArcNameActivity o = Engine.next(main, GetArcNameActivity.class).get();
        assertTrue(Engine.waitFor(() -> o.options.profileName != null));
        o.generalFragment.binding.itemUsePassword.setChecked(true);
        o.generalFragment.binding.edtPasswordName.setText("secret");
        // Saving a profile takes the options as they stand, password included.
        o.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("profname", "mine"));
        o.generalFragment.binding.itemUsePassword.setChecked(false);
        o.findViewById(R.id.btnok).performClick();
        Intent options = shadowOf(o).getResultIntent();
        // Unticking after the save drops both resstr and the password from the result.
        assertNull(options.getStringExtra("resstr"));
        assertNull(options.getCharArrayExtra("respsw"));
    }
}
