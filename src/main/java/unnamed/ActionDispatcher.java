/*
 * Routes several kinds of callback to one object: each instance pairs a target with a type number,
 * and each callback casts the target to the class it expects and acts on it. Only dispatchResult
 * branches on the type. The other callbacks rely on the instance having been built with a matching
 * target, and a wrong pairing fails with a ClassCastException. The callbacks refresh screens after
 * results arrive, store a chosen rating or browser tab, and load archive profiles from the
 * database into a name list.
 */
package unnamed;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.database.AppDatabase;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.RateBottomSheet;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public final class ActionDispatcher implements InterstitialAdManager.DismissListener, AnalyticsBridge.BridgeListener, SessionStore.SessionListener, StarRateView.OnRateListener, Dispatchable, LanguageDialog.LanguageSelectedListener {
    // Selects which behaviour the shared callbacks run
    public final int type;
    /**
     * Held as Object and cast inside each callback, so its class must match the callback that is
     * used on this instance.
     */
    public final Object target;

    @Override
    public final void onDismiss() {
        // Runs when the interstitial is dismissed; the target must be a FileActionHandler, and
        // false is passed straight through to refreshLibrary.
        FileActionHandler.refreshLibrary((FileActionHandler) this.target, false);
    }

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void dispatchResult(Object obj) {
        // Only type 9 has its own case; every other type, including 13 and 14, falls to the
        // default branch and casts the target to ArchiveActivity.
        switch (this.type) {
            default: {
                ArchiveActivity archiveActivity = (ArchiveActivity) this.target;
                Map map = (Map) obj;
                FilePickerBinding filePickerBinding = archiveActivity.binding;
                // Binding and adapter are null-checked separately, so a missing one does not stop
                // the other refresh.
                if (filePickerBinding != null) {
                    ((SmartFilePickerView) filePickerBinding.pickerView).updateCartState();
                }
                ItemAdapter itemAdapter = archiveActivity.adapter;
                if (itemAdapter != null) {
                    // The rows take their checks from the selection the map came from.
                    itemAdapter.refresh();
                }
                return;
            }
            case 9: {
                ActivityHelper activityHelper = (ActivityHelper) this.target;
                List list = (List) obj;
                // Groups the records by an Integer key through addRecord: selected records are
                // added with 1 and the rest with 2.
                HashMap<Integer, List<EventRecord>> records = new HashMap<>();
                for (EventRecord eventRecord : (List<EventRecord>) list) {
                    // A failure on one record is printed and skipped, so the remaining records are
                    // still grouped and shown.
                    try {
                        if (eventRecord.selected) {
                            activityHelper.addRecord(records, eventRecord, 1);
                        } else {
                            activityHelper.addRecord(records, eventRecord, 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Called even for an empty list, in which case the view receives an empty map.
                activityHelper.presenter.view.showItems(records);
                activityHelper.refresh();
                return;
            }
        }
    }

    /**
     * Type 13: the file-browser showcase ended, so the activity lets it go.
     */
    public final void onShowcaseEnded() {
        ((FileBrowserActivity) this.target).browserAdapter = null;
    }

    /**
     * Type 14: an entry of the MainActivity list was picked. browserType picks the
     * FilterFileActivity tab; when an interstitial shows, onAdDismissed opens the screen instead.
     */
    public final void onSessionSelected(int browserType) {
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.browserType = browserType;
        // When showInterstitialAd(4) returns true no activity is started here; browserType was
        // stored first so it is still there afterwards.
        if (!mainActivity.showInterstitialAd(4)) {
            Intent intent = new Intent(mainActivity, FilterFileActivity.class);
            intent.putExtra("extra_browser_type", browserType);
            // Request code 612 comes back with the result to MainActivity's onActivityResult.
            mainActivity.startActivityForResult(intent, 612);
        }
    }

    /**
     * The rating is stored whatever its value, but only 1 to 5 switch the button to its rate-now
     * text and background; 0 leaves the button as it was.
     */
    public final void setRating(int rating) {
        RateBottomSheet rateBottomSheet = (RateBottomSheet) this.target;
        rateBottomSheet.savedRating = rating;
        if (rating == 1 || rating == 2 || rating == 3 || rating == 4 || rating == 5) {
            rateBottomSheet.binding.rateButton.setText(R.string.btn_rate_now);
            rateBottomSheet.binding.rateButton.setBackgroundResource(R.drawable.rate_selector_bg_button);
        }
    }

    /**
     * Appends each profile's name to profileNames in query order, on top of whatever it already
     * holds, and then emits the full profile list as the single result.
     */
    public final void loadProfiles(io.reactivex.SingleEmitter<Object> emitter) {
        GetArcNameActivity getArcNameActivity = (GetArcNameActivity) this.target;
        List<ArchivingOptions> allArcProfile = AppDatabase.getInstance(getArcNameActivity).queryDB().getAllArcProfile();
        for (ArchivingOptions options : allArcProfile) {
            getArcNameActivity.profileNames.add(options.profileName);
        }
        emitter.onSuccess(allArcProfile);
    }
}
