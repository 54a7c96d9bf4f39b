/*
 * Follows a QR code from the transfer screen's send tab into ScanQrActivity and back to the
 * receive tab. The test offers a file, takes the QR drawable the send tab shows, paints it into a
 * synthetic camera frame with frame, and hands that frame to the scanner through Robolectric's
 * camera shadow. The scanner must finish with the shown address, and passing that result back must
 * list the offered file on the receive tab. Native graphics mode is set so drawing into a bitmap
 * yields real pixels for the scanner to read.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.transfer.receive.ScanQrActivity;

/** The scanner reads the QR code that the send tab shows and the receive tab connects to that address. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class ScanQrTest {

    @Before
    public void wifiOnLoopback() throws Exception {
        // Runs TransferTest's wifiOnLoopback setup before each test here.
        new TransferTest().wifiOnLoopback();
    }

    /** The camera frame (NV21, luminance first) of the drawable on white, fitted to the preview size. */
    static byte[] frame(Drawable qr, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // The code is drawn as the largest centred square: for 640 x 480 the side is 480 and the
        // bounds are (80, 0, 560, 480).
        int side = Math.min(width, height);
        qr.setBounds((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        qr.draw(canvas);
        // NV21 holds width*height luminance bytes followed by half as many interleaved chroma
        // bytes; only the luminance is filled, so the chroma stays zero.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = bitmap.getPixel(x, y);
                // Grey from the 0.299, 0.587 and 0.114 weights in integer thousandths: white gives
                // 255, black gives 0.
                data[y * width + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        return data;
    }

    @Test
    public void scannedCodeOfTheSendTabConnectsTheReceiveTab() throws Exception {
        TransferMangerActivity activity = TransferTest.offer(TransferTest.file("send", "qr.txt", "scanned"));
        String shown = ((TextView) activity.findViewById(R.id.tv_server_address)).getText().toString();
        ImageView code = activity.findViewById(R.id.iv_server_address);
        // The address text is read at once, but the code image is awaited before it is used.
        TransferTest.await(() -> code.getDrawable() != null);

        activity.findViewById(R.id.tv_tab_receive).performClick();
        activity.findViewById(R.id.rl_scan_input).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Camera permission is granted before the scanner is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanQrActivity scanner = Robolectric.buildActivity(ScanQrActivity.class, scan).setup().get();
        // The preview surface appears, the camera opens and gives one frame showing the code.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.findViewById(R.id.sv_camera))
                .getFakeSurfaceHolder();
        // The scanner's own surface callbacks receive surfaceCreated here, which leads to the
        // camera object read below.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The frame takes the camera's preview size, so the scanner reads the buffer with matching
        // dimensions.
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        shadowOf(scanner.camera).invokePreviewCallback(frame(code.getDrawable(), size.width, size.height));

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(shown, result.getStringExtra(ScanQrActivity.EXTRA_ADDRESS));
        // Returning the result to the transfer screen makes it connect; the receive list then
        // shows the offered file's row.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        TransferTest.await(() -> TransferTest.texts(activity.findViewById(R.id.rv_receive)).contains("qr.txt|"));
    }
}
