package com.ralnevex.rar;

import android.widget.EditText;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskCreateVolumeActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskNextVolumeActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engine stand-in writes no volumes, so the prompts are asked here as the engine asks them:
 * through the running command's LibCmdData callbacks, on a worker thread that waits for the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

    @Test
    public void volumePromptsAnswerTheEngine() throws Exception {
        Engine.storage();
        ActivityController<BackgroundCommand> c = BackgroundCommandTest.benchmark(Engine.host());
        BackgroundCommand cmd = c.get();
        RarJni.LibCmdData data = cmd.retainedFragment.cmdData;
        try {
            // A missing next volume: the user points at where it is.
            CompletableFuture<String> next = CompletableFuture.supplyAsync(() -> data.askNextVolume("/sd/a.part2.rar"));
            assertTrue(Engine.waitFor(() -> shadowOf(cmd).peekNextStartedActivity() != null));
            ActivityController<AskNextVolumeActivity> ask = Engine.next(cmd, AskNextVolumeActivity.class);
            EditText name = ask.get().findViewById(R.id.asknextvol_name);
            assertEquals("/sd/a.part2.rar", name.getText().toString());
            name.setText("/usb/a.part2.rar");
            ask.get().btnok_clicked(null);
            Engine.deliver(cmd, ask);
            assertEquals("Y/usb/a.part2.rar", next.get());
            // Creating a volume: "create all" answers A<size>|<name>, the size as the command set it.
            data.volSize = 5 << 20;
            CompletableFuture<String> create = CompletableFuture.supplyAsync(() -> data.askCreateVolume("/sd/b.part2.rar", 100));
            assertTrue(Engine.waitFor(() -> shadowOf(cmd).peekNextStartedActivity() != null));
            ActivityController<AskCreateVolumeActivity> vol = Engine.next(cmd, AskCreateVolumeActivity.class);
            vol.get().btncreateall_clicked(null);
            Engine.deliver(cmd, vol);
            assertEquals("A5242880|/sd/b.part2.rar", create.get());
            // With no size set (0) the prompt still opens; cancel answers C.
            data.volSize = 0;
            create = CompletableFuture.supplyAsync(() -> data.askCreateVolume("/sd/b.part3.rar", 200));
            assertTrue(Engine.waitFor(() -> shadowOf(cmd).peekNextStartedActivity() != null));
            vol = Engine.next(cmd, AskCreateVolumeActivity.class);
            vol.get().btncancel_clicked(null);
            Engine.deliver(cmd, vol);
            assertEquals("C", create.get());
        } finally {
            cmd.retainedFragment.cancel();
            Engine.waitFor(() -> cmd.retainedFragment.isDone());
        }
    }
}
