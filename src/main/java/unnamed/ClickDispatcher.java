/*
 * Routes a view click to code on a target object, with the action index fixed at construction
 * choosing both the branch that runs and the type the target is cast to. Actions 1, 4, 7 and 8
 * trigger back navigation on the target, 2 and 3 forward to an optional listener, 6, 9 and 14 open
 * popups or move sliding panels, and 12 resolves a rating sheet. Nothing is kept between clicks in
 * this class; state such as the storage popup of action 9 or the panels of action 14 lives on the
 * targets.
 */
package unnamed;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.LinkedHashMap;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.PolicyActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.PopupListDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskReplaceActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog.GetPasswordDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.StorageSelectListener;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.RateBottomSheet;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.MoreSettingActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreAdapter;

/**
 * Click listener that dispatches to one of several targets, chosen by the action index.
 */
public final class ClickDispatcher
implements android.view.View.OnClickListener {

    /**
     * Its runtime type must match what the branch for action casts to; a mismatched pair is
     * accepted here and only fails with ClassCastException when clicked.
     */
    public final Object target;
    public final int action;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (action) {
            case 0:
                com.ralnevex.rar.MessageBox.onDialogClicked((com.ralnevex.rar.MessageBox) target, v);
                return;
            case 1:
                {
                    PolicyActivity self = (PolicyActivity) target;
                    ((androidx.activity.ComponentActivity) self).onBackPressed();
                    return;
                }
            case 2:
                {
                    CartActions self = (CartActions) target;
                    // With no listener set the click does nothing; otherwise the listener is
                    // handed an empty string and index -1.
                    CartActions.CartActionListener listener = self.listener;
                    if (listener != null) {
                        listener.onItemSelected("", -1);
                    }
                    return;
                }
            case 3:
                {
                    // A null listener makes this click a no-op.
                    CancelCompressDialog.Listener listener = ((CancelCompressDialog) target).listener;
                    if (listener != null) {
                        listener.onContinue();
                    }
                    return;
                }
            case 4:
                {
                    PopupListDialog self = (PopupListDialog) target;
                    ((androidx.activity.ComponentActivity) self).onBackPressed();
                    return;
                }
            case 5:
                AskReplaceActivity.callSuperOnBackPressed((AskReplaceActivity) target);
                return;
            case 6:
                {
                    AdvancedArcOptionsFragment self = (AdvancedArcOptionsFragment) target;
                    // The spinner is used only after it has been created; before that the click
                    // does nothing.
                    OptionPopup dictSpinner = self.dictSpinner;
                    if (dictSpinner != null) {
                        dictSpinner.showPopup(false);
                    }
                    return;
                }
            case 7:
                {
                    GetArcNameActivity self = (GetArcNameActivity) target;
                    ((androidx.activity.ComponentActivity) self).onBackPressed();
                    return;
                }
            case 8:
                {
                    GetPasswordDialog self = (GetPasswordDialog) target;
                    ((androidx.activity.ComponentActivity) self).onBackPressed();
                    return;
                }
            case 9:
                SelectFileActivity.BrowserController browserController = (SelectFileActivity.BrowserController) target;
                // A popup already on screen blocks a second one from being built on top of it.
                if (browserController.storageInfo != null && browserController.storageInfo.isShowing()) {
                    return;
                }

                // Internal storage is always listed first; the SD card entry is added only when
                // getCardPath(false) returns a non-empty path, so the list holds one or two
                // options.
                java.util.ArrayList<String> list = new java.util.ArrayList<String>();
                list.add(browserController.activity.getString(R.string.intenal_storage_title));
                if (!android.text.TextUtils.isEmpty(ExternalCard.getCardPath(false))) {
                    list.add(browserController.activity.getString(R.string.sd_card_title));
                }

                OptionPopup optionPopup = new OptionPopup(browserController.activity, browserController.outer.accountTypeIcon);
                // Stored before showing so the isShowing check above sees this popup on the next
                // click.
                browserController.storageInfo = optionPopup;
                optionPopup.wideLayout = true;
                optionPopup.multiSelect = false;
                optionPopup.options = list;
                // The choice made in the popup is handled by a StorageSelectListener bound to this
                // controller.
                optionPopup.optionCallback = new StorageSelectListener(browserController);
                optionPopup.showPopup(false);
                return;
            case 10:
                ((FilterFileActivity) target).applySort(2);
                return;
            case 11:
                ((ArchiveActivity) target).sortFiles(2);
                return;
            case 12:
                RateBottomSheet $this = (RateBottomSheet) target;
                // Ratings 1 to 3 stay in the app and mark the rating as given; 0, 4 and 5 open the
                // store page for this app's package; any other value returns without dismissing
                // the sheet.
                switch ($this.savedRating) {
                    case 1:
                    case 2:
                    case 3:
                        Analytics.instance.markRatingGiven();
                        Analytics.instance.markRateDismissed();
                        $this.dismiss();
                        // A failure while building or showing the toast is printed and swallowed,
                        // since the sheet has already been dismissed.
                        try {
                            android.widget.Toast.makeText(
                                            $this.getContext(),
                                            $this.getContext().getString(R.string.rate_thank_content),
                                            android.widget.Toast.LENGTH_SHORT)
                                    .show();

                        } catch (java.lang.Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                    case 5:
                        KeyboardUtils.openStore($this.getContext(), $this.context.getPackageName());
                        Analytics.instance.markRateDismissed();
                        $this.dismiss();
                        break;
                    case 0:
                        KeyboardUtils.openStore($this.getContext(), $this.context.getPackageName());
                        Analytics.instance.markRateDismissed();
                        $this.dismiss();
                        break;
                }
                return;
            case 13:
                ((AnalyticsBridge) target).report();
                return;
            case 14:
                SmartFilePickerView smartFilePickerView = (SmartFilePickerView) target;
                if (smartFilePickerView.moreActionShown) {
                    return;
                }
                // Works as a toggle: while the selected-files panel is in any state other than
                // HIDDEN, the click hides it and stops there.
                SlidingUpPanelLayout.PanelState pA = ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingFileSelected).getPanelState();
                SlidingUpPanelLayout.PanelState c = SlidingUpPanelLayout.PanelState.HIDDEN;
                if (pA != c) {
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingFileSelected).setPanelState(c);
                    return;
                } else {
                    // Edit mode is left before the cart list is refreshed.
                    if (smartFilePickerView.editMode) {
                        smartFilePickerView.exitEditMode(false);
                    }
                    FileListAdapter fileListAdapter = smartFilePickerView.cartAdapter;
                    LinkedHashMap<String, FileItem> linkedHashMap = smartFilePickerView.selectedFiles;
                    // When selectedFiles is null the adapter keeps its previous map; otherwise it
                    // is given this same map object and redrawn.
                    if (linkedHashMap != null) {
                        fileListAdapter.fileInfoMap = linkedHashMap;
                        fileListAdapter.notifyDataSetChanged();
                    }
                    ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingFileSelected).setVisibility(0);
                    // The more-action panel is hidden unless it already is, leaving only the
                    // selected-files panel on screen.
                    if (((SlidingUpPanelLayout) smartFilePickerView.binding.slidingMoreAction).getPanelState() != c) {
                        ((SlidingUpPanelLayout) smartFilePickerView.binding.slidingMoreAction).setPanelState(c);
                    }
                    // The follow-up step runs as action 15 of DispatchRunnable2, posted to the
                    // main handler 20 ms later so it runs after this click handler has returned.
                    smartFilePickerView.mainHandler.postDelayed(new DispatchRunnable2(smartFilePickerView, 15), 20L);
                    return;
                }
            default:
                // Reached for any action outside 0 to 14, so with such a value the target must be
                // a MoreSettingActivity.
                MoreSettingActivity $this1 = (MoreSettingActivity) target;
                SFPMoreAdapter sFPMoreAdapter = $this1.adapter;
                // Without an adapter nothing is saved and the activity stays open.
                if (sFPMoreAdapter != null) {
                    // The adapter's order and switches become the saved more-menu list.
                    $this1.items = sFPMoreAdapter.items;
                    MoreMenuProvider.saveMoreObjects($this1.items);
                    $this1.finish();
                }
                return;
        }
    }
}
