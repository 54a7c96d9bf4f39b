/*
 * Checks the premium limit of the send tab's picker by selecting six files and counting the paths
 * it returns. pickSix opens SelectFileTransferActivity through the upload button, waits for the
 * six rows, taps them by name and confirms. The test runs it once as a free user and once after
 * setting premium on Analytics.instance.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Analytics;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** The send tab's file picker lets a user without premium choose at most five files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class SelectFileTransferTest {

    /** Opens the picker from the send tab, taps each of the six files and sends; answers the paths returned. */
    static ArrayList<String> pickSix() throws Exception {
        // Each call builds a fresh transfer screen and picker.
        TransferMangerActivity transfer = TransferTest.offer();
        transfer.findViewById(R.id.fab_upload).performClick();
        Intent intent = shadowOf(transfer).getNextStartedActivityForResult().intent;
        SelectFileTransferActivity picker = Robolectric.buildActivity(SelectFileTransferActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv_detail_folder);
        // The list loads asynchronously; the last file's row means all six are in.
        TransferTest.await(() -> TransferTest.texts(list).contains("f6.txt|"));
        for (int i = 1; i <= 6; i++) {
            // Finds each row by its name, so no list order is assumed.
            for (int row = 0; row < list.getChildCount(); row++) {
                if (((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().equals("f" + i + ".txt")) {
                    list.getChildAt(row).performClick();
                }
            }
            // A short idle after each tap lets posted selection work run before the next tap.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        picker.findViewById(R.id.tv_cofirm_send).performClick();
        // The confirm button returns the chosen paths in "extra_share_path"; their number is what
        // the test counts.
        return shadowOf(picker).getResultIntent().getStringArrayListExtra("extra_share_path");
    }

    @Before
    public void loopback() throws Exception {
        new TransferTest().wifiOnLoopback();
    }

    @Test
    public void fiveFilesWithoutPremiumAndAllWithIt() throws Exception {
        for (int i = 1; i <= 6; i++) {
            // Six files, one more than the five a free user may pick.
            TransferTest.file("", "f" + i + ".txt", "file " + i);
        }
        // Without premium the sixth tap adds nothing.
        assertEquals(5, pickSix().size());

        // The flag that a purchase confirmed by billing sets.
        Analytics.instance.setPremium(true);
        assertEquals(6, pickSix().size());
    }
}
