/*
 * A Runnable that holds a target, a long value and a kind so that a size update can be posted and
 * run later. Every kind takes the same branch, which writes the value into the size label of the
 * target task's activity.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.OpenExternalStream;

public final class DeferredAction implements Runnable {

    public final int kind;

    public final Object target;

    public final long value;

    @Override
    public final void run() {
        switch (kind) {
            default: {
                // Every kind treats target as an ExtractStreamsTask.
                OpenExternalStream.OpenExternalStreamFragment.ExtractStreamsTask task =
                        (OpenExternalStream.OpenExternalStreamFragment.ExtractStreamsTask) this.target;
                // The value is divided by 1024 with integer truncation before formatting, so 5120
                // becomes 5 and 2047 becomes 1.
                long size = this.value;
                AppCompatActivity activity = task.owner.activity;
                // The update is skipped when the task's owner holds no activity.
                if (activity != null) {
                    ((TextView) activity.findViewById(R.id.openext_size)).setText(StringUtilsKt.toHumanSpace(size / 1024L));
                }
                return;
            }
        }
    }

    public DeferredAction(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }
}
