/*
 * Routes a click to one action picked by the integer id fixed at construction. It casts the stored
 * target to the type that id expects and calls into it. Ids 1 to 16 each have their own branch,
 * covering back navigation, dialog results, sorting, search, a profile popup and select-all
 * toggling. Any other id falls to the default branch, which finishes a MoreSettingActivity. The
 * handler keeps no state beyond id and target, but the select-all branch writes into the shared
 * SelectionStore.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.InfoArchive;
import com.ralnevex.rar.ListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.SupportInAppUpdate;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.OneTimeNotifyDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.PopupListDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.archive_more.AskNextVolumeActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.extract.GetExtrOptActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.InfoFilesActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.RenameDialog;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.SelectFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterAdapter;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter.FilterFileFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.archive.ArchiveActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.library.LibraryListFragment;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.MoreSettingActivity;

/**
 * One listener type serves many unrelated views. The caller must pair each id with a target of the
 * matching class, or the cast in that branch throws ClassCastException when the view is clicked.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Object acted on by the chosen branch; final, so each handler stays bound to one target.
     */
    public final Object target;
    public final int id;

    @Override
    public final void onClick(View view) {

        // Every branch ends in return, so exactly one action runs per click.
        switch (this.id) {
            case 1: {
                InfoArchive archive = (InfoArchive) this.target;
                InfoArchive.onNavigationClicked(archive, view);
            }
            return;

            case 2: {
                SupportInAppUpdate inAppUpdate = (SupportInAppUpdate) this.target;
                SupportInAppUpdate.handleClick(inAppUpdate, view);
            }
            return;

            case 3: {
                CancelCompressDialog cancel = (CancelCompressDialog) this.target;
                CancelCompressDialog.Listener listener = cancel.listener;
                // With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onCancel();
                }
            }
            return;

            case 4: {
                OneTimeNotifyDialog timeNotifyDialog = (OneTimeNotifyDialog) this.target;

                int defaultResultCode = OneTimeNotifyDialog.defaultResultCode;
                timeNotifyDialog.onBackPressed();
            }
            return;

            case 5: {
                PopupListDialog popupListDialog = (PopupListDialog) this.target;

                int initialValue = PopupListDialog.initialValue;
                Objects.requireNonNull(popupListDialog);
                // The clicked row must carry both tags: the entry's int id under tag_id and its
                // text under tag_text. A missing tag_id makes the Integer unboxing throw
                // NullPointerException.
                int tmId = (Integer) view.getTag(R.id.tag_id);
                String tmText = (String) view.getTag(R.id.tag_text);

                Intent data = new Intent();
                data.putExtra("resstr", tmText);
                data.putExtra("resint", tmId);
                // Result code -1 is Activity.RESULT_OK, so the caller receives the entry as the
                // extras resstr and resint before the dialog closes.
                popupListDialog.setResult(-1, data);
                popupListDialog.finish();

            }
            return;

            case 6: {
                AskNextVolumeActivity nextVolumeActivity = (AskNextVolumeActivity) this.target;
                AskNextVolumeActivity.callSuperOnBackPressed(nextVolumeActivity);
            }
            return;

            case 7: {
                ArcNameGeneralFragment generalFragment = (ArcNameGeneralFragment) this.target;
                // A fresh popup anchored at the profile row replaces any earlier one in
                // profileManager, and is then configured through that field.
                OptionPopup popup = new OptionPopup(generalFragment.activity, generalFragment.binding.itemProfile);
                generalFragment.profileManager = popup;

                // Copied so the popup works on its own list, not on the activity's profileNames.
                ArrayList list = new ArrayList(generalFragment.activity.profileNames);

                popup = generalFragment.profileManager;
                popup.multiSelect = true;
                popup.options = list;
                popup.labelText = generalFragment.binding.tvProfileName.getText().toString();
                popup = generalFragment.profileManager;
                // The callback wraps the fragment, so choices made in the popup go back to it.
                // showPopup is called only after options, label and multi-select are all set.
                FilterCallback filterCallback = new FilterCallback(generalFragment);
                popup.optionCallback = filterCallback;
                popup.showPopup(false);
            }
            return;

            case 8: {
                GetExtrOptActivity optActivity = (GetExtrOptActivity) this.target;

                int initMarker = GetExtrOptActivity.INIT_MARKER;
                optActivity.onBackPressed();
            }
            return;

            case 9: {
                InfoFilesActivity filesActivity = (InfoFilesActivity) this.target;
                int initialValue = InfoFilesActivity.INITIAL_VALUE;

                filesActivity.onBackPressed();
            }
            return;

            case 10: {
                RenameDialog renameDialog = (RenameDialog) this.target;

                renameDialog.onBackPressed();
            }
            return;

            case 11: {
                SelectFileActivity fileActivity = (SelectFileActivity) this.target;
                SelectFileActivity.callSuperOnBackPressed(fileActivity);
            }
            return;

            case 12: {
                ArchiveBrowserFragment browserFragment = (ArchiveBrowserFragment) this.target;

                ArrayList<ListItem> list = browserFragment.fileList;
                // Search is shown only when the archive listing has entries; a null or empty list
                // leaves the click without effect.
                if (list != null && !list.isEmpty()) {
                    browserFragment.setSearchVisible(true);
                }
            }
            return;

            case 13: {
                FilterFileFragment fileFragment = (FilterFileFragment) this.target;
                //过滤文件 全选或取消全选

                FilterAdapter filterAdapter = fileFragment.adapter;
                if (filterAdapter != null) {

                    List<ListItem> items = filterAdapter.items;
                    if (items != null && !items.isEmpty()) {

                        // If any item is unselected, the click selects all; otherwise it clears
                        // all. Example: with three items and two selected, checkSelect is true,
                        // and only the third item is marked and recorded in changedList.
                        boolean checkSelect = !fileFragment.areAllSelected();
                        fileFragment.updateSelectAllIcon(checkSelect);

                        ArrayList<String> changedList = new ArrayList<>();
                        if (checkSelect) {
                            //全选
                            for (ListItem itemi : items) {
                                // Null entries and items whose exists() is false are left
                                // untouched, and already selected items are skipped, so
                                // changedList holds only newly selected paths.
                                if (itemi != null && itemi.exists() && !itemi.selected) {
                                    itemi.selected = true;
                                    changedList.add(itemi.path);
                                }
                            }
                            //保存数据
                            FilterFileFragment.FilterListener listener = fileFragment.listener;
                            if (listener != null) {
                                // The listener must be the FilterFileActivity itself, because its
                                // binding is used to refresh the cart.
                                FilterFileActivity filterFileActivity = (FilterFileActivity) listener;

                                if (!changedList.isEmpty()) {
                                    // Selections persist in the shared SelectionStore as path keys
                                    // with null values. The LinkedHashMap keeps them in the order
                                    // they were picked, and putting a path again keeps its place.
                                    SelectionStore s = SelectionStore.getInstance();
                                    if (s.items == null) {
                                        s.items = new LinkedHashMap<>();
                                    }

                                    if (!changedList.isEmpty()) {
                                        for (String pi : changedList) {
                                            s.items.put(pi, null);
                                        }
                                    }

                                    // The cart view is refreshed only when at least one path
                                    // changed and a listener exists.
                                    filterFileActivity.binding.cartFile.updateCartState();
                                }
                            }
                        } else {
                            //取消全选
                            for (ListItem itemi : items) {
                                // Unlike selection, every existing item is recorded here whether
                                // or not it was selected. Removing a path the store lacks leaves
                                // the map unchanged.
                                if (itemi != null && itemi.exists()) {
                                    itemi.selected = false;
                                    changedList.add(itemi.path);
                                }
                            }
                            //保存数据
                            FilterFileFragment.FilterListener listener = fileFragment.listener;
                            if (listener != null) {
                                FilterFileActivity filterFileActivity = (FilterFileActivity) listener;

                                if (!changedList.isEmpty()) {
                                    SelectionStore s = SelectionStore.getInstance();
                                    if (s.items == null) {
                                        s.items = new LinkedHashMap<>();
                                    }

                                    if (!changedList.isEmpty()) {
                                        for (String pi : changedList) {
                                            s.items.remove(pi);
                                        }
                                    }

                                    filterFileActivity.binding.cartFile.updateCartState();
                                }
                            }
                        }

                        RecyclerView.Adapter adapter = fileFragment.adapter;
                        if (adapter != null) {
                            // Any row may have changed its selected flag, so the whole list is
                            // rebound rather than single positions.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            return;

            case 14: {
                FilterFileActivity activity = (FilterFileActivity) this.target;
                int p = FilterFileActivity.DEFAULT_POSITION;

                // Passes sort code 3 to the filter screen; the archive branch below passes the
                // same code to sortFiles.
                activity.applySort(3);
            }
            return;

            case 15: {
                ArchiveActivity archiveActivity = (ArchiveActivity) this.target;

                int defaultCode = ArchiveActivity.DEFAULT_CODE;
                archiveActivity.sortFiles(3);
            }
            return;

            case 16: {
                LibraryListFragment fragment = (LibraryListFragment) this.target;

                // In compress mode the click opens the file browser; otherwise it opens
                // ArchiveActivity with extra_recent_type set to 14.
                if (fragment.compressMode) {
                    Intent intent = new Intent(fragment.context, FileBrowserActivity.class);
                    fragment.startActivity(intent);
                } else {
                    Intent intent = new Intent(fragment.context, ArchiveActivity.class);
                    intent.putExtra("extra_recent_type", 14);
                    fragment.startActivity(intent);
                }
            }
            return;

            // Reached for any id outside 1 to 16, including 0 and negatives, so the target must
            // then be a MoreSettingActivity.
            default: {
                MoreSettingActivity settingActivity = (MoreSettingActivity) this.target;
                settingActivity.finish();

            }
            return;
        }

    }

    /**
     * Stores the pair without checking it; a mismatched id and target fails only on the first
     * click.
     */
    public ClickHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }

}
