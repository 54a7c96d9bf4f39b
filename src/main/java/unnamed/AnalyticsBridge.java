package unnamed;

import android.view.View;

import java.util.ArrayList;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;

/**
 * The browser's first-start showcase: holds the spotlight targets and the running sequence; the
 * showcase's "next" button ends it.
 */
public final class AnalyticsBridge {
    public final FileBrowserActivity activity;
    public final View container;
    public View targetView;
    public BridgeListener eventDispatcher;
    public ArrayList<SpotlightTarget> targets;
    public ShowcaseSequence sequence;
    public final Analytics settings = Analytics.instance;

    public AnalyticsBridge(FileBrowserActivity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    public final void report() {
        if (sequence != null)
            sequence.finish();
    }

    public interface BridgeListener {
        void onShowcaseEnded();
    }
}
