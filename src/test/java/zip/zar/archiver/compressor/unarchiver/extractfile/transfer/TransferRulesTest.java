/*
 * Robolectric tests of the transfer screen's failure paths and of the send tab's remove and exit
 * rules, built on TransferTest's static helpers. Each test builds a fresh activity with offer,
 * drives the connect dialog, and uses await to idle the main looper while the server and client
 * threads work. Results are checked through the latest toast, view visibility and text, files on
 * disk, and the server's listing fetched over HTTP with OkHttp. The server listens on the loopback
 * address, and the setup makes Wi-Fi report 127.0.0.1.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** The transfer's error paths and the send tab's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TransferRulesTest {

    /**
     * Runs TransferTest's setup on a throwaway instance so that the static HOST and PORT and the
     * network shadows match that class; the downloads field it fills is not used here.
     */
    @Before
    public void wifiOnLoopback() throws Exception {
        new TransferTest().wifiOnLoopback();
    }

    /**
     * Resolves the resource through the Robolectric application, so assertions compare against the
     * same text the app puts in toasts and views.
     */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Unlike TransferTest.typeAddress, this does not switch tabs; it opens the dialog through the
     * receive fragment's binding. Each idle runs main-looper tasks due within 600 ms, once before
     * the dialog opens and once before it is confirmed.
     */
    static void typeInReceiveList(TransferMangerActivity activity, String address) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.receiveFragment.binding.inputAddressView.performClick();
        // The latest dialog is the connect dialog that the click just opened, and its decor view
        // is searched for the address field and the OK button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edt_server_address)).setText(address);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        dialog.findViewById(R.id.tv_connect_ok).performClick();
    }

    @Test
    public void connectingWithoutWifiToAnEmptyOrDeadAddressShowsWhy() throws Exception {
        // A connected mobile network with no Wi-Fi, so connecting gives the no-connection toast
        // and shows the enable-Wi-Fi hint.
        TransferTest.wifi(false);
        TransferMangerActivity activity = TransferTest.offer();
        TransferTest.typeAddress(activity, "http://127.0.0.1:8686");
        assertEquals(string(R.string.no_connection_err), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_enable_wifi).getVisibility());

        // With Wi-Fi back, a lone space counts as an empty address: a toast appears and the dialog
        // stays open.
        TransferTest.wifi(true);
        typeInReceiveList(activity, " ");
        assertEquals(string(R.string.empty_input_address_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Closed by hand before the next attempt, which opens the dialog again.
        ShadowDialog.getLatestDialog().dismiss();

        // Binding port 0 gets a free port, and closing the socket at once leaves a port that
        // nothing listens on, so the connection is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        typeInReceiveList(activity, "http://127.0.0.1:" + closed);
        // The connect attempt finishes off the main thread, so the test waits for the toast; with
        // Wi-Fi on, the hint is hidden and the error layout shows its message instead.
        TransferTest.await(() -> string(R.string.connect_ip_address_err).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(string(R.string.err_adderss_layout_msg),
                ((TextView) activity.findViewById(R.id.tv_err_message)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_enable_wifi).getVisibility());
    }

    /**
     * The file is listed first and deleted only afterwards, so the failure comes from the download
     * request and not from the listing.
     */
    @Test
    public void aFileGoneSinceListingIsNotDownloaded() throws Exception {
        File gone = TransferTest.file("send", "gone.txt", "soon deleted");
        TransferMangerActivity activity = TransferTest.offer(gone);
        TransferTest.typeAddress(activity, "http://127.0.0.1:" + activity.communicationService.getListeningPort());
        RecyclerView list = activity.findViewById(R.id.rv_receive);
        TransferTest.await(() -> TransferTest.texts(list).contains("gone.txt|"));
        assertTrue(gone.delete());
        // Position 1 is the first file row, as in TransferTest, where rows 1 and 2 hold the two
        // offered files.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select_stage).performClick();
        TransferTest.await(() -> string(R.string.unable_download_file_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "gone.txt").exists());
    }

    /**
     * Even after a refused listing, a file picked for upload still gets its row in the receive
     * list.
     */
    @Test
    public void anUploadAfterAFailedListingShowsItsRow() throws Exception {
        TransferMangerActivity activity = TransferTest.offer();
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        TransferTest.typeAddress(activity, "http://127.0.0.1:" + closed);
        TransferTest.await(() -> string(R.string.connect_ip_address_err).equals(ShadowToast.getTextOfLatestToast()));
        File up = TransferTest.file("picked", "early.txt", "e");
        activity.receiveFragment.binding.uploadButton.performClick();
        // The browser's result carries the picked path under the "browseres" extra.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("browseres", up.getPath()));
        RecyclerView list = activity.findViewById(R.id.rv_receive);
        TransferTest.await(() -> TransferTest.texts(list).contains("early.txt|"));
    }

    /** Taps a row's action in the send tab's list and confirms the dialog. */
    static void removeRow(TransferMangerActivity activity, int row, int title) {
        // The 100 ms idle lets the list lay out its rows before the view holder is looked up. The
        // dialog title is asserted so the test fails if the tapped row belongs to the other kind
        // (send versus received).
        RecyclerView list = activity.findViewById(R.id.rv_transfer_manager);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_select_stage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(title), ((TextView) dialog.findViewById(R.id.tv_confirm_title)).getText().toString());
        dialog.findViewById(R.id.tv_positive_button).performClick();
    }

    @Test
    public void removedSendFileIsNoLongerOfferedAndDeletedReceivedFileLeavesTheDisk() throws Exception {
        File a = TransferTest.file("send", "a.txt", "a");
        TransferMangerActivity activity = TransferTest.offer(a, TransferTest.file("send", "b.txt", "b"));
        String server = "http://127.0.0.1:" + activity.communicationService.getListeningPort();
        // Plays another device: it posts a multipart upload with the part "file" and later reads
        // the server's offered listing.
        OkHttpClient client = new OkHttpClient();
        // Another device uploads a file.
        client.newCall(new Request.Builder().url(server + "/upload").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("file", "up.txt",
                        RequestBody.create(MediaType.parse("text/plain"), "up")).build()).build()).execute().close();
        TransferTest.await(() -> TransferTest.texts(activity.findViewById(R.id.rv_transfer_manager)).contains("up.txt|"));
        // The first received path is the uploaded file's location on disk.
        File up = new File(activity.receivePaths.get(0));
        assertTrue(up.isFile());

        // Removing a send row only stops offering the file: /content_download no longer names
        // a.txt, while b.txt stays and a.txt stays on disk.
        removeRow(activity, 1, R.string.rm_send_file_title);
        String offered = client.newCall(new Request.Builder().url(server + "/content_download").build()).execute().body().string();
        assertFalse(offered.contains("a.txt"));
        assertTrue(offered.contains("b.txt"));
        assertTrue(a.exists());

        // Position 3, as the list stands after the first removal, holds the received file.
        // Confirming the delete removes it from disk and from receivePaths.
        removeRow(activity, 3, R.string.del_receive_file_title);
        assertFalse(up.exists());
        assertTrue(activity.receivePaths.isEmpty());
    }

    @Test
    public void leavingAsksFirstThenStopsTheServer() throws Exception {
        // Back first shows the exit dialog. Cancel keeps the server alive and the activity open;
        // confirming stops the server and finishes the activity.
        TransferMangerActivity activity = TransferTest.offer();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.exit_transfer_title), ((TextView) dialog.findViewById(R.id.tv_confirm_title)).getText().toString());
        dialog.findViewById(R.id.tv_negative_button).performClick();
        assertTrue(activity.communicationService.isAlive());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive_button).performClick();
        assertFalse(activity.communicationService.isAlive());
        assertTrue(activity.isFinishing());
    }
}
