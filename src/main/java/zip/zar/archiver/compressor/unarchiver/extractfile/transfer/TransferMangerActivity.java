/*
 * Runs a CommunicationService for as long as this screen lives and wires its lists to the send
 * tab. onCreate starts the server on the download folder and hands it the very lists the share
 * fragment shows. Results come back by request code: 135 replaces the shared files, 136 uploads a
 * browsed file through the open ReceiveFragment, and 137 connects to a scanned address. Back asks
 * for confirmation while the server runs, and onDestroy stops it.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.FileUtils;
import unnamed.HotspotShareFragment;
import unnamed.KeyboardUtils;
import unnamed.ReceiveFragment;
import unnamed.ReceiverOptionFragment;
import unnamed.ShareTransferFragment;
import unnamed.TransferDialogListener;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.receive.ScanQrActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Wi-Fi transfer: the send tab shows this device's server address as a QR code and the files it
 * offers and has received; the receive tab connects to another device's server by a typed or
 * scanned address and lists what it offers.
 */
public class TransferMangerActivity extends BaseActivity implements ShareTransferFragment.ActivityCallback,
        ReceiveFragment.TransferListener, ReceiverOptionFragment.ReceiverCallback {
    /** Request code of the Wi-Fi settings screen. */
    public static int requestCode = 138;

    /**
     * Held by the server by reference; request 135 swaps in a new list and passes it to the server
     * again.
     */
    public ArrayList<String> sharePaths = new ArrayList<>();
    /**
     * The same list object as communicationService.receivePaths, so files the server saves appear
     * on the next refreshList.
     */
    public ArrayList<String> receivePaths = new ArrayList<>();
    public CommunicationService communicationService;
    public HotspotShareFragment hotspotFragment;
    public ShareTransferFragment shareFragment;
    public ReceiveFragment receiveFragment;
    /** Cleared before the scanner or a dialog opens, so the next onResume keeps the screen as is. */
    public boolean checkOnResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_manager);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.tv_tab_send).setOnClickListener(v -> showTab(true));
        findViewById(R.id.tv_tab_receive).setOnClickListener(v -> showTab(false));
        communicationService = new CommunicationService(CommunicationService.PORT, new File(FileUtils.getDownloadPath()));
        communicationService.setSharePaths(sharePaths);
        communicationService.receivePaths = receivePaths;
        // The server runs this on its own thread, so the fragment swap is posted to the UI thread.
        communicationService.onReceived = () -> runOnUiThread(this::refreshList);
        try {
            // Starts with a 5000 ms socket read timeout on a daemon thread. A failure, such as the
            // port being taken, is only logged, and getServerAddress then returns null because
            // isAlive is false.
            communicationService.start(5000, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        hotspotFragment = HotspotShareFragment.newInstance(null, null);
        ReceiverOptionFragment optionFragment = new ReceiverOptionFragment();
        optionFragment.listener = this;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_hotspot, hotspotFragment)
                .replace(R.id.fl_receive, optionFragment)
                .commitNow();
        refreshList();
        showTab(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The skip lasts for one resume only; the flag is set back right after.
        if (checkOnResume) {
            hotspotFragment.setServerAddress(getServerAddress());
        }
        checkOnResume = true;
    }

    /** http://&lt;Wi-Fi address&gt;:&lt;port&gt;, or null without a Wi-Fi connection or a running server. */
    public final String getServerAddress() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 0 stands for no address, and is also used when Wi-Fi is off or the manager is missing.
        int ip = wifi == null || !KeyboardUtils.isWifiConnected(this) ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0 || !communicationService.isAlive()) {
            return null;
        }
        // The int holds the address low byte first, so 0x0101A8C0 prints as 192.168.1.1. Using >>>
        // keeps the top byte unsigned above 127.
        return String.format(Locale.US, "http://%d.%d.%d.%d:%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff,
                ip >>> 24, communicationService.getListeningPort());
    }

    public final void showTab(boolean send) {
        findViewById(R.id.tv_tab_send).setSelected(send);
        findViewById(R.id.tv_tab_receive).setSelected(!send);
        findViewById(R.id.ll_send).setVisibility(send ? View.VISIBLE : View.GONE);
        findViewById(R.id.fl_receive).setVisibility(send ? View.GONE : View.VISIBLE);
    }

    /** Shows the send and received lists again from sharePaths and receivePaths. */
    public final void refreshList() {
        // commitNow would throw once state is saved, so the refresh is dropped then or while
        // finishing.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // Each refresh builds a new fragment from the current lists and replaces the old one.
        shareFragment = ShareTransferFragment.newInstance(sharePaths, receivePaths);
        shareFragment.listener = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_share, shareFragment).commitNow();
    }

    public final void openWifiSettings() {
        // Set so that returning from Wi-Fi settings recomputes the shown server address.
        checkOnResume = true;
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestCode);
    }

    /** Opens the list of the server at address in the receive tab. */
    public final void connectTo(String address) {
        receiveFragment = new ReceiveFragment();
        Bundle args = new Bundle();
        args.putString("param1", address);
        receiveFragment.setArguments(args);
        receiveFragment.listener = this;
        // Replaces the receive options, or an earlier server list, with the list of this address.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_receive, receiveFragment).commitNow();
        showTab(false);
    }

    /** Stops the server and leaves, once the exit is confirmed. */
    public final void confirmAction() {
        // Stopping before finish releases the port before the screen closes.
        communicationService.stop();
        finish();
    }

    @Override
    public void onBackPressed() {
        // With the server stopped or never started, back leaves straight away.
        if (communicationService != null && communicationService.isAlive()) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText(R.string.exit_transfer_title);
            dialog.setMessageText(R.string.exit_transfer_msg);
            dialog.setNegativeButtonText(R.string.cancel);
            dialog.setPositiveButtonText(R.string.btn_ok);
            dialog.listener = new TransferDialogListener(this, dialog);
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // 135 carries the new share list; a null list clears sharing.
        if (requestCode == 135) {
            ArrayList<String> paths = data.getStringArrayListExtra("extra_share_path");
            sharePaths = new ArrayList<>();
            if (paths != null) {
                sharePaths.addAll(paths);
            }
            communicationService.setSharePaths(sharePaths);
            refreshList();
        } else if (requestCode == 136 && receiveFragment != null && data.getStringExtra("browseres") != null) {
            receiveFragment.uploadFile(data.getStringExtra("browseres"));
        } else if (requestCode == 137 && data.getStringExtra(ScanQrActivity.EXTRA_ADDRESS) != null) {
            connectTo(data.getStringExtra(ScanQrActivity.EXTRA_ADDRESS));
        }
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate did not get as far as creating it.
        if (communicationService != null) {
            communicationService.stop();
        }
        super.onDestroy();
    }
}
