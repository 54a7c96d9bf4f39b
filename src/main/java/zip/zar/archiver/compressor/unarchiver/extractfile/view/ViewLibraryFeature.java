package zip.zar.archiver.compressor.unarchiver.extractfile.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A cart feature button (compress, extract, more). Inactive buttons are dimmed and take no taps;
 * the download state marks a feature waiting on a cloud download.
 */
public class ViewLibraryFeature extends AppCompatTextView {
    public boolean active = true;
    public boolean downloading;

    public ViewLibraryFeature(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActive(boolean active) {
        this.active = active;
        setEnabled(active);
        setAlpha(active ? 1f : 0.4f);
    }

    public void setDownloadState(boolean downloading) {
        this.downloading = downloading;
        setActivated(downloading);
    }
}
