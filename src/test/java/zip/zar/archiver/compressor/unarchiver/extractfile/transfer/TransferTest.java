/*
 * End-to-end Robolectric test of the transfer screen, plus static helpers that TransferRulesTest
 * reuses. Setup points the server at the loopback address and a port left to the system, and fakes
 * a Wi-Fi connection. The helpers work in this order: file writes fixtures to external storage,
 * offer builds the activity and feeds the picked files through the picker's result, typeAddress
 * connects the receive tab, await idles the main looper until worker threads finish, and texts
 * flattens a view tree for matching. The test connects the activity to its own server, downloads
 * both offered files and uploads a third.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** This device's server offers two files; its receive tab, on the loopback address, lists and downloads them and uploads one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class TransferTest {
    /**
     * The public Downloads directory, where the test checks for downloaded and uploaded files.
     */
    File downloads;

    @Before
    public void wifiOnLoopback() throws Exception {
        // The server listens on the loopback address only, on a free port; Wi-Fi reports 127.0.0.1.
        CommunicationService.HOST = "127.0.0.1";
        // Static fields keep their values between tests, so each setup assigns them again before
        // any activity is built.
        CommunicationService.PORT = 0;
        wifi(true);
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    static void wifi(boolean on) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, on ? ConnectivityManager.TYPE_WIFI
                        : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Paths are relative to external storage, for example ("send", "a.txt") gives send/a.txt.
     * Missing parent folders are created, and an existing file is overwritten with the UTF-8 text.
     */
    static File file(String dir, String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Idles the main looper until done holds, for at most 10 s while worker threads run. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The deadline is checked before each pass, so a condition that already holds returns
        // without idling.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs main-looper tasks due within 20 ms, then sleeps 5 ms to give server
            // and HTTP threads time to post their results.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /**
     * Walks depth first and appends each TextView's text followed by "|". For example, a row with
     * "a.txt" and "10 B" gives "a.txt|10 B|". Any other view that is not a group adds nothing.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** Starts the screen and offers files through the picker's result, as the send tab's add button asks. */
    static TransferMangerActivity offer(File... files) {
        // setup() takes the activity through create, start and resume before the 600 ms idle runs
        // its posted work.
        TransferMangerActivity activity = Robolectric.buildActivity(TransferMangerActivity.class).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.fab_upload).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectFileTransferActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        // With no files, an empty list is still returned under "extra_share_path" with RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_share_path", paths));
        return activity;
    }

    /** The receive tab: the address typed into the connect dialog. */
    static void typeAddress(TransferMangerActivity activity, String address) {
        // Switches to the receive tab first, so the address field's view can be found and clicked.
        activity.findViewById(R.id.tv_tab_receive).performClick();
        activity.findViewById(R.id.tv_input_address).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edt_server_address)).setText(address);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        dialog.findViewById(R.id.tv_connect_ok).performClick();
    }

    @Test
    public void receiveTabListsDownloadsAndUploads() throws Exception {
        File a = file("send", "a.txt", "first file");
        File b = file("send", "b.txt", "second");
        TransferMangerActivity activity = offer(a, b);
        // The send tab shows the address other devices should type, built from the listening port.
        String address = ((TextView) activity.findViewById(R.id.tv_server_address)).getText().toString();
        assertEquals("http://127.0.0.1:" + activity.communicationService.getListeningPort(), address);

        typeAddress(activity, address);
        RecyclerView list = activity.findViewById(R.id.rv_receive);
        await(() -> texts(list).contains("a.txt|") && texts(list).contains("b.txt|"));

        for (int row = 1; row <= 2; row++) {
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_select_stage).performClick();
        }
        // The expected lengths are the UTF-8 byte counts of the fixtures: "first file" has 10
        // bytes and "second" has 6.
        await(() -> new File(downloads, "a.txt").length() == 10 && new File(downloads, "b.txt").length() == 6);
        assertEquals("first file", new String(Files.readAllBytes(new File(downloads, "a.txt").toPath()), StandardCharsets.UTF_8));

        // Upload: the browser's pick (request 136) is posted to the server and lands in its received list.
        File up = file("picked", "up.txt", "uploaded");
        activity.receiveFragment.binding.uploadButton.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("browseres", up.getPath()));
        // The server stores uploads in Downloads and records each path in receivePaths.
        await(() -> activity.receivePaths.contains(new File(downloads, "up.txt").getPath()));
        // The received file is listed in the send tab's list, so the test switches tabs before
        // looking for it.
        activity.findViewById(R.id.tv_tab_send).performClick();
        await(() -> texts(activity.findViewById(R.id.rv_transfer_manager)).contains("up.txt|"));
        assertEquals(Arrays.asList("uploaded"), Files.readAllLines(new File(downloads, "up.txt").toPath()));
    }
}
