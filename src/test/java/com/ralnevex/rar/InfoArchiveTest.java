/*
 * Checks InfoArchive on an archive opened the way the browser opens one: a list command runs in
 * BackgroundCommand, and its result intent supplies the arcinfo that InfoArchive is started with.
 * Counts, size and encryption come from that arcinfo. The comment is read by a second command that
 * the info screen starts itself, and that command's result must be delivered back before the
 * comment text is checked.
 */
package com.ralnevex.rar;

import android.content.Intent;
import android.widget.TextView;

import net.lingala.zip4j.ZipFile;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.InfoCommentActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.Engine;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoArchiveTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void infoAndCommentOfAnOpenArchive() throws Exception {
        File arc = Engine.zip(new File(Engine.dir("info"), "c.zip"), "a.txt", "alpha", "d/b.txt", "beta");
        // The comment is written into the zip with zip4j after Engine.zip has created it.
        new ZipFile(arc).setComment("Hello comment");
        MainActivity main = Engine.host();
        // The browser opens an archive with the list command (request 8) and keeps its arcinfo.
        RarJni.LibCmdData list = new RarJni.LibCmdData();
        list.arcName = arc.getPath();
        main.startActivityForResult(new Intent(main, BackgroundCommand.class)
                .putExtra("cmdoptype", 5).putExtra("cmddata", list), 8);
        // Engine.run runs the list command to its end, and its result intent carries the arcinfo.
        Intent listed = shadowOf(Engine.run(main).get()).getResultIntent();
        // Information on the open archive (more-panel action 9) starts InfoArchive with it.
        ActivityController<InfoArchive> c = Robolectric.buildActivity(InfoArchive.class, new Intent(main, InfoArchive.class)
                .putExtra("arcname", arc.getPath()).putExtra("arcinfo", listed.getSerializableExtra("arcinfo"))).setup();
        InfoArchive info = c.get();
        // Two files were written, a.txt and d/b.txt.
        assertEquals("2", text(info, R.id.info_file_count));
        // Total size is the sum of the unpacked entry sizes: alpha is 5 bytes and beta is 4, so 9.
        assertEquals("9", text(info, R.id.info_total_size));
        assertEquals(info.getString(R.string.absent), text(info, R.id.info_encrypted_files));
        // The archive has a comment, so the screen reads it with command 10 and shows it.
        Engine.deliver(info, Engine.run(info));
        assertEquals("Hello comment", text(info, R.id.info_arc_comment_text));
        info.btnmaximize_clicked(null);
        InfoCommentActivity full = Engine.next(info, InfoCommentActivity.class).get();
        assertEquals("Hello comment", text(full, R.id.info_comment_text));
    }
}
