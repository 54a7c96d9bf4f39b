package unnamed;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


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
        // The compress-success binding: second = OK, third = the message, fourth = the title.
        final LayoutBinding binding = LayoutBinding.inflateCompressSuccess(activity.getLayoutInflater());
        ((TextView) binding.fourth).setText(titleRes);
        ((TextView) binding.third).setText(messageRes);
        dialog = new AlertDialog.Builder(activity).setView(binding.getRootLayout()).create();
        binding.second.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null)
                callback.onConfirm();
        });
    }

    public final void show() {
        if (dialog != null && !activity.isFinishing())
            dialog.show();
    }

    public interface NotificationCallback {
        void onConfirm();
    }
}
