/*
 * One View.OnClickListener class serves many screens: the constructor stores a target object and
 * an integer kind, and onClick switches on kind, casts target to the type that kind expects and
 * runs that screen's action. Most branches go back from or dismiss an activity, dialog or sheet,
 * open a popup or dialog, or start a sort. Kind and target must match, since each branch casts
 * without checking and a mismatch throws ClassCastException. Kinds with no case, such as 1 and 2,
 * fall to the default branch, which treats target as a SmartFilePickerView and drives its
 * more-actions menu.
 */
package unnamed;

import ad.mediator.GenericAdMediator;
import ad.mediator.nativead.NativeAdMapper;
import ad.mediator.nativead.NativeAdMediatorView;

import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.activity.ComponentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.PolicyActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.activity.SplashActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.ExFileInfoDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.PopupListDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskCreateVolumeActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.InfoCommentActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.AdvancedArcOptionsFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.dialog.RepairDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.NewFolderDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.RateBottomSheet;
import zip.zar.archiver.compressor.unarchiver.extractfile.rate.StarRateView;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreObject;

public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick; fixed at construction.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its runtime type must be the one cast in the branch that
     * kind selects.
     */
    public final Object target;

    public ClickHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 21: ((AutoCompleteTextView) target).showDropDown(); break;
            case 20: {
                BottomSheetDialogFragment sheet = (PromptSheet) target;
                // PromptManager is told of the dismissal before the sheet itself is dismissed.
                PromptManager.instance.onDismissed();
                sheet.dismiss();
                break;
            }
            case 19: ((StarRateView) target).selectAnimated(3); break;
            case 18: {
                BottomSheetDialogFragment sheet = (RateBottomSheet) target;
                sheet.dismiss();
                break;
            }
            case 17: ((ArchiveActivity) target).sortFiles(1); break;
            case 16: ((FilterFileActivity) target).applySort(1); break;
            case 15: {
                ArchiveBrowserFragment fragment = (ArchiveBrowserFragment) target;
                fragment.closePopups();
                OptionPopup popup = fragment.listPopup;
                // A new popup is built only when fragment.listPopup is null or not showing; while
                // the stored one is showing, nothing new is shown.
                if (popup == null || !popup.isShowing()) {
                    // Position 0 is internal storage and position 1 is the SD card, in that order.
                    ArrayList list = new ArrayList<>(Arrays.asList(new String[]{fragment.activity.getString(R.string.intenal_storage_title),
                            fragment.activity.getString(R.string.sd_card_title)}));
                    OptionPopup newPopup = new OptionPopup(fragment.activity, fragment.binding.rootFolderIcon);
                    // Stored on the fragment before it is shown, so the next click finds it and
                    // can check isShowing.
                    fragment.listPopup = newPopup;
                    // ItemSelectListener dismisses the popup after a pick.
                    newPopup.wideLayout = true;
                    newPopup.multiSelect = false;
                    newPopup.options = list;
                    newPopup.optionCallback = new ItemSelectListener(fragment);
                    newPopup.showPopup(false);
                }
                break;
            }
            case 14: {
                FileBrowserActivity activity = (FileBrowserActivity) target;
                // The keyboard is hidden before the back press is handled.
                KeyboardUtils.hideKeyboard(activity);
                activity.onBackPressed();
                break;
            }
            case 13: {
                ComponentActivity dialog = (NewFolderDialog) target;
                dialog.onBackPressed();
                break;
            }
            case 12: {
                ComponentActivity activity = (ExternalCard) target;
                activity.onBackPressed();
                break;
            }
            case 11: {
                ComponentActivity dialog = (RepairDialog) target;
                dialog.onBackPressed();
                break;
            }
            case 10: {
                ArcNameGeneralFragment fragment = (ArcNameGeneralFragment) target;
                // With saveProfile false the click does nothing.
                if (fragment.saveProfile) {
                    ConfirmDialog dialog = new ConfirmDialog(fragment.activity);
                    dialog.cancelable = true;
                    dialog.setTitleText(R.string.arcopt_title);
                    dialog.setMessageText(fragment.getString(R.string.text_desc_save));
                    dialog.setNegativeButtonText(R.string.create_setting);
                    dialog.setPositiveButtonText(R.string.btn_save);
                    // SaveSettingsListener receives the fragment so the dialog's buttons can act
                    // on it.
                    dialog.listener = new SaveSettingsListener(fragment);
                    dialog.show();
                }
                break;
            }
            case 9: {
                OptionPopup popup = ((AdvancedArcOptionsFragment) target).compSpinner;
                // The method popup may not exist yet; until it does, the click is ignored.
                if (popup != null) {
                    popup.showPopup(false);
                }
                break;
            }
            case 8: {
                ComponentActivity activity = (InfoCommentActivity) target;
                activity.onBackPressed();
                break;
            }
            // Kinds 7 and 6 go through the static callSuperOnBackPressed helper of their class
            // instead of the instance's onBackPressed.
            case 7: AskCreateVolumeActivity.callSuperOnBackPressed((AskCreateVolumeActivity) target); break;
            case 6: PopupListDialog.callSuperOnBackPressed((PopupListDialog) target); break;
            case 5: {
                ComponentActivity dialog = (ExFileInfoDialog) target;
                dialog.onBackPressed();
                break;
            }
            case 4: {
                SplashActivity activity = (SplashActivity) target;
                // The acceptance flag is stored first, with apply, so it is recorded on either
                // path below.
                activity.appPrefs.preferences.edit().putBoolean("accept_policy", true).apply();
                GenericAdMediator mediator = activity.interstitialAdMediator;
                // The interstitial is shown only if a mediator exists, has an ad loaded and
                // AdState reports no ad showing; in every other case the main activity starts at
                // once.
                if (mediator != null && mediator.isAdLoaded() && !AdState.instance.adShowing) {
                    activity.interstitialAdMediator.show();
                } else {
                    activity.startMainActivity();
                }
                break;
            }
            case 3: {
                PolicyActivity activity = (PolicyActivity) target;
                if (!KeyboardUtils.isNetworkAvailable(activity)) {
                    // 0 is View.VISIBLE: with no network the no-network view is shown and the
                    // policy URL is not loaded.
                    activity.binding.noNetworkView.setVisibility(0);
                } else {
                    activity.loadPolicyUrl();
                }
                break;
            }
            // Kind 0 passes the clicked view along with the ad view.
            case 0: NativeAdMapper.showConfirmLayout((NativeAdMediatorView) target, view); break;

            default: {
                SmartFilePickerView picker = (SmartFilePickerView) target;
                // Taps are ignored while the more-actions view is shown. Otherwise: leave edit
                // mode, else close an open panel, else build and show the menu.
                if (!picker.moreActionShown) {
                    if (picker.editMode) {
                        picker.exitEditMode(false);
                    } else {
                        SlidingUpPanelLayout.PanelState panelState = ((SlidingUpPanelLayout) picker.binding.slidingMoreAction)
                                .getPanelState();
                        SlidingUpPanelLayout.PanelState hidden = SlidingUpPanelLayout.PanelState.HIDDEN;
                        // Any state other than HIDDEN counts as open, including collapsed,
                        // anchored or expanded; the panel is hidden and the menu is not rebuilt on
                        // this click.
                        if (panelState != hidden) {
                            ((SlidingUpPanelLayout) picker.binding.slidingMoreAction).setPanelState(hidden);
                        } else {
                            List<SFPMoreObject> items = MoreMenuProvider.loadMoreObjects();
                            // Stored on the picker before the null check, so a null or empty
                            // result still replaces the previous list and skips the enabling
                            // below.
                            picker.moreObjects = items;
                            if (items != null && !items.isEmpty()) {
                                // Classify the current selection to decide which menu entries are enabled
                                AbstractMap selected = picker.selectedFiles;
                                // 0 = nothing selected or one blank key; 1 = one key without a
                                // FileItem; 2 = one key with a FileItem; 3 = several, none with
                                // an entry; 4 = several, all with entries; 5 = mixed.
                                int state;
                                // A null or empty map gives state 0, the same as a single blank
                                // key.
                                if (selected != null && !selected.isEmpty()) {
                                    if (picker.selectedFiles.size() != 1) {
                                        int size = picker.selectedFiles.size();
                                        int missingCount = 0;
                                        // Counts keys whose value is null; a key can be present
                                        // while mapped to null.
                                        for (String key : picker.selectedFiles.keySet()) {
                                            if ((FileItem) picker.selectedFiles.get(key) == null) {
                                                missingCount++;
                                            }
                                        }
                                        // Example: three keys with one null value give
                                        // missingCount 1, which is neither 3 nor 0, so state 5;
                                        // three keys all mapped to null give state 3.
                                        if (missingCount == size) {
                                            state = 3;
                                        } else if (missingCount == 0) {
                                            state = 4;
                                        } else {
                                            state = 5;
                                        }
                                    } else {
                                        // Exactly one key: it is read by copying the key set into
                                        // an array and taking index 0.
                                        String key = ((String[]) picker.selectedFiles.keySet().toArray(new String[0]))[0];
                                        // TextUtils.isEmpty is true for both a null and an empty
                                        // key.
                                        if (!TextUtils.isEmpty(key)) {
                                            if ((FileItem) picker.selectedFiles.get(key) != null) {
                                                state = 2;
                                            } else {
                                                state = 1;
                                            }
                                        } else {
                                            state = 0;
                                        }
                                    }
                                } else {
                                    state = 0;
                                }
                                for (SFPMoreObject item : picker.moreObjects) {
                                    int id = item.getId();
                                    // Id 1 skips the switch and reaches the shared line at the end
                                    // of the loop; every switch case ends with continue, so ids 4
                                    // to 12 and unknown ids never reach it.
                                    if (id != 1) {
                                        switch (id) {
                                            // Ids 4 and 9 need exactly one key with no FileItem;
                                            // state 2, one key with a FileItem, disables them.
                                            case 4:
                                                item.setEnable(state == 1);
                                                continue;
                                            // Id 5 is enabled for states 1 to 4 and disabled for
                                            // state 0 (nothing selected) and state 5 (mixed).
                                            case 5:
                                                item.setEnable(state == 1 || state == 3 || state == 2 || state == 4);
                                                continue;
                                            case 6:
                                                item.setEnable(state == 1 || state == 3);
                                                continue;
                                            case 7:
                                                item.setEnable(state == 1 || state == 2);
                                                continue;
                                            case 8:
                                                // Id 8 is enabled whatever the selection, even with
                                                // nothing selected.
                                                item.setEnable(true);
                                                continue;
                                            case 9:
                                                item.setEnable(state == 1);
                                                continue;
                                            case 10:
                                                item.setEnable(state == 1 || state == 3);
                                                continue;
                                            case 11:
                                                item.setEnable(state == 1 || state == 3);
                                                continue;
                                            case 12:
                                                item.setEnable(state == 1 || state == 3);
                                                continue;
                                            default:
                                                // Ids outside 1 and 4 to 12 keep whatever enabled
                                                // flag they already had.
                                                continue;
                                        }
                                    }
                                    // Only id 1 gets here: enabled for one key without a FileItem
                                    // or several keys all without one. Example: state 5 leaves
                                    // only id 8 enabled among ids 1 and 4 to 12.
                                    item.setEnable(state == 1 || state == 3);
                                }
                            }
                            // The adapter always receives the latest loadMoreObjects() result, even
                            // when it is null or empty.
                            picker.moreAdapter.setItems(picker.moreObjects);
                            picker.moreAdapter.notifyDataSetChanged();
                            ((SlidingUpPanelLayout) picker.binding.slidingMoreAction).setVisibility(0);
                            // EventDispatchTask with code 17 runs 50 ms later on the picker's main
                            // handler, after the panel has been made visible.
                            picker.mainHandler.postDelayed(new EventDispatchTask(picker, 17), 50L);
                        }
                    }
                }
                break;
            }
        }
    }
}
