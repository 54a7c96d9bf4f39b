/*
 * When run, builds an intent with the ZXing scan action and TIMEOUT set to true, passes it with
 * result code 0 to the capture's ooooooo.setResult, then calls its Ooooooo method.
 */
package unnamed;

import android.content.Intent;

import java.util.Objects;

public final class ScanTimeoutRunnable implements Runnable {
    public final com.journeyapps.barcodescanner.b capture;

    public ScanTimeoutRunnable(com.journeyapps.barcodescanner.b capture) {
        this.capture = capture;
    }

    @Override
    public final void run() {
        com.journeyapps.barcodescanner.b capture = this.capture;
        Objects.requireNonNull(capture);
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("TIMEOUT", true);
        capture.ooooooo.setResult(0, intent);
        capture.Ooooooo();
    }
}
