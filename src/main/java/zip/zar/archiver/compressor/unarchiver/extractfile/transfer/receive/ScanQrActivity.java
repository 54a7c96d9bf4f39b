package zip.zar.archiver.compressor.unarchiver.extractfile.transfer.receive;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import unnamed.BaseActivity;
import unnamed.BaseDialog;
import unnamed.ConfirmAddressClickListener;
import unnamed.ConnectDialogPresenter;
import unnamed.DialogConnectBinding;
import unnamed.KeyboardUtils;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Reads a transfer server's address from a QR code in the camera preview, or from the address
 * typed into its dialog, and returns it under EXTRA_ADDRESS.
 */
public class ScanQrActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String EXTRA_ADDRESS = "extra_server_address";

    /**
     * Non-null only between a successful startCamera and stopCamera; startCamera checks it so the
     * camera is not opened twice.
     */
    public Camera camera;
    /**
     * The preview surface, set only while it exists.
     */
    public SurfaceHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_input_address).setOnClickListener(v -> showInputDialog());
        ((SurfaceView) findViewById(R.id.sv_camera)).getHolder().addCallback(this);
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer goes to onRequestPermissionsResult, which calls startCamera whatever was
            // granted; startCamera checks the permission again.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startCamera();
    }

    public final void showInputDialog() {
        DialogConnectBinding binding = DialogConnectBinding.inflate(getLayoutInflater());
        BaseDialog dialog = new ConnectDialogPresenter(this, binding);
        binding.titleText.setText(R.string.input_address_title);
        binding.connectButton.setText(R.string.cta_connect);
        binding.addressInput.setText("http://");
        binding.addressInput.setSelection(7);
        binding.connectButton.setOnClickListener(new ConfirmAddressClickListener(this, binding, dialog));
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        KeyboardUtils.showKeyboard(this);
        dialog.show();
    }

    /** Returns address to the screen that asked (request 137). */
    public static void connectToAddress(ScanQrActivity activity, String address) {
        // The text is returned as it is, whether decoded or typed.
        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_ADDRESS, address));
        activity.finish();
    }

    /** The text of the QR code in source, or null when there is none. */
    public static String decode(LuminanceSource source) {
        try {
            // HybridBinarizer turns the luminance into black and white. ReaderException covers no
            // code found as well as checksum and format errors, and all of these give null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The first width*height bytes of an NV21 preview frame are the luminance plane, which is
        // all this source reads. The frame is not rotated, so the decoder sees it in sensor
        // orientation.
        String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false));
        if (text != null) {
            connectToAddress(this, text);
        } else {
            // A one-shot callback delivers a single frame, so each miss re-arms it; a hit finishes
            // the activity instead.
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** Opens the camera once both the permission and the preview surface are there. */
    public final void startCamera() {
        if (camera != null || holder == null
                || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Opens the first back-facing camera and gives null when the device has none.
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            camera.setPreviewDisplay(holder);
            // Rotates only the on-screen preview for portrait; frames passed to onPreviewFrame
            // stay unrotated.
            camera.setDisplayOrientation(90);
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // A partly set-up camera is released so a later startCamera can try again.
            stopCamera();
        }
    }

    public final void stopCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that a later startCamera, as from onResume, does not open a camera without a
        // surface.
        this.holder = null;
        stopCamera();
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera while paused; onResume reopens it if the surface still
        // exists.
        stopCamera();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCamera();
    }
}
