package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * A title and message with one OK button; OK calls the callback (the compress-done and
 * extract-done notices, which then open the library).
 */
public final class NotificationDialog {
    public final Activity activity;
    public AlertDialog dialog;

    public NotificationDialog(Activity activity) {
        this.activity = activity;
    }

    public final void setContent(int titleRes, int messageRes, NotificationCallback callback) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.btn_ok, (d, which) -> {
                    if (callback != null)
                        callback.onConfirm();
                })
                .create();
    }

    public final void show() {
        if (dialog != null && !activity.isFinishing())
            dialog.show();
    }

    public interface NotificationCallback {
        void onConfirm();
    }
}
