/*
 * Broadcast receiver whose onReceive is empty, so delivered broadcasts are accepted and ignored.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CheckStorageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
