package unnamed;

import java.util.HashMap;
import java.util.Map;

import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.recent.RecentAdapter;

/**
 * One object serves two callbacks; type picks the target's type. After an interstitial closes,
 * 12 (FileActionHandler) opens the library on the extracted tab and 14 (FileBrowserActivity) on
 * the compressed tab. As a LiveData observer, 15 hands a RecentActivity its records.
 */
public final class ShowExtractCallback implements InterstitialAdManager.DismissListener, Dispatchable {

    public final int type;
    public final Object target;

    public ShowExtractCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.type) {
            case 12:
                FileActionHandler.refreshLibrary((FileActionHandler) this.target, true);
                return;
            default:
                // The same steps the browser takes when no ad is shown.
                FileBrowserActivity activity = (FileBrowserActivity) this.target;
                FileBrowserActivity.openLibrary(activity, false);
                if (activity.closeOnDone) {
                    activity.finishWithResult();
                }
                return;
        }
    }

    @Override
    public final void dispatchResult(Object obj) {
        RecentActivity recentActivity = (RecentActivity) this.target;
        if (recentActivity.binding != null) {
            recentActivity.binding.cmFileManage.updateCartState();
        }
        RecentAdapter adapter = recentActivity.adapter;
        if (adapter != null) {
            // Copied, so later changes to the caller's map do not reach the adapter.
            adapter.childrenByPath = new HashMap<>((Map) obj);
            adapter.notifyDataSetChanged();
        }
    }
}
