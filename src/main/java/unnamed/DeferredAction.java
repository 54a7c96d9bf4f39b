package unnamed;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.OpenExternalStream;

public final class DeferredAction implements Runnable {

    public final int kind;

    public final Object target;

    public final long value;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 forwards the value to the dispatcher. Any other kind treats target as an
                // ExtractStreamsTask.
                AudioRendererEventListener.EventDispatcher.OOOoooo((AudioRendererEventListener.EventDispatcher) this.target,
                        this.value);
                return;
            default: {
                OpenExternalStream.OpenExternalStreamFragment.ExtractStreamsTask task =
                        (OpenExternalStream.OpenExternalStreamFragment.ExtractStreamsTask) this.target;
                long size = this.value;
                AppCompatActivity activity = task.fragment.activity;
                // Nothing is updated once the fragment has no activity.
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
