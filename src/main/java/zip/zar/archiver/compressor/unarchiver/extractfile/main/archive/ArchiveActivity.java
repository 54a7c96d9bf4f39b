/*
 * Shows a searchable, sortable list of archive files and lets the user select entries into the
 * shared selection map that the file picker's cart reads. init builds the view binding, the sort
 * popup and the adapter, then loads the list on an IO thread and delivers it on the main thread.
 * Two flags, searchMode and selectionMode, decide whether the title, the search field or the icon
 * shows. The adapter switches selectionMode on and calls exitSelectionMode when the shared map
 * empties. File events from the event bus either drop entries whose files are gone or rewrite a
 * moved entry, then re-run the adapter's filter.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.archive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.ListItem;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.BaseActivity;
import unnamed.ItemDecoration;
import unnamed.ActivityHelper;
import unnamed.ViewFinder;
import unnamed.PopupBinding;
import unnamed.ActionDispatcher;
import unnamed.FileItem;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DisplayUtils2;
import unnamed.ClickHandler;
import unnamed.SelectionStore;
import unnamed.EditorActionKeyboardHider;
import unnamed.FileChangeEvent;
import unnamed.ItemTouchHandler;
import unnamed.KeyboardUtils;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;
import unnamed.FileInfoItem;
import unnamed.FilePickerBinding;
import unnamed.CartActionCallback;
import unnamed.ArchiveView;
import unnamed.ArchiveLoadCallback;
import unnamed.FileQueryHolder;
import androidx.core.content.ContextCompat;
import unnamed.ActionDispatcher2;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public class ArchiveActivity extends BaseActivity implements ArchiveView, TextWatcher,
        ArchiveAdapter.ArchiveAdapterCallback {
    public static final int DEFAULT_CODE = 0;

    public FilePickerBinding binding;
    public ArchiveAdapter adapter;
    public FileQueryHolder presenter;

    public CompositeDisposable disposable;

    /**
     * True while the search field replaces the title; onClickSearch toggles it and onBackPressed
     * clears it.
     */
    public boolean searchMode;
    /**
     * Set by ArchiveAdapter.onItemChecked on the first check and cleared only by
     * exitSelectionMode.
     */
    public boolean selectionMode;

    /**
     * When non-null, exitSelectionMode removes each entry's path from the shared selection map.
     */
    public List<ListItem> selectedItems;

    public final Handler handler = new Handler();

    /**
     * Restores the toolbar for the current searchMode and removes this screen's entries from the
     * shared map. Only then does it update the cart and refresh the list, so both see the smaller
     * selection.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
        ((AppCompatTextView) binding.titleText).setVisibility(searchMode ? View.GONE : View.VISIBLE);
        ((AppCompatEditText) binding.searchField).setVisibility(searchMode ? View.VISIBLE : View.GONE);
        binding.closeIcon.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        binding.closeIcon.setImageResource(R.drawable.ic_search);
        binding.closeIcon.setSelected(false);
        // Keyed by file path; having a key is what marks a file as selected.
        AbstractMap selectedFiles = SelectionStore.getInstance().getSelectedFiles();
        if (selectedItems != null) {
            for (ListItem item : selectedItems) {
                selectedFiles.remove(item.path);
            }
        }
        ((SmartFilePickerView) binding.pickerView).updateCartState();
        adapter.refresh();
        if (searchMode) {
            ((AppCompatEditText) binding.searchField).requestFocus();
        }
    }

    /**
     * Shows either the empty placeholder or the content and list, never both.
     */
    public final void showEmptyState(boolean show) {
        ((LinearLayout) binding.emptyContainer).setVisibility(show ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        ((RecyclerView) binding.listView).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Any required view that is missing aborts with an exception before setContentView. After that
     * it wires search, the sort popup, the adapter and the cart callback, and starts the
     * background load.
     */
    public final void init() {
        View root = getLayoutInflater().inflate(R.layout.activity_archive, null, false);
        FilePickerBinding inflated = null;
        // Id of the first required view that could not be found
        int missingId;
        // A break out of this labelled block leaves inflated null, with missingId holding the id
        // of the view that failed, so later ids are never looked up.
        bind:
        {
            missingId = R.id.cl_tool;
            ConstraintLayout toolLayout = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_tool);
            if (toolLayout == null) {
                break bind;
            }
            missingId = R.id.cl_toolbar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_toolbar) == null) {
                break bind;
            }
            missingId = R.id.cm_file_manage;
            SmartFilePickerView pickerView = (SmartFilePickerView) ViewFinder.findChildViewById(root, R.id.cm_file_manage);
            if (pickerView == null) {
                break bind;
            }
            missingId = R.id.ed_search;
            AppCompatEditText searchField = (AppCompatEditText) ViewFinder.findChildViewById(root, R.id.ed_search);
            if (searchField == null) {
                break bind;
            }
            missingId = R.id.iv_back;
            AppCompatImageView backIcon = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.iv_back);
            if (backIcon == null) {
                break bind;
            }
            missingId = R.id.iv_search;
            AppCompatImageView searchIcon = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.iv_search);
            if (searchIcon == null) {
                break bind;
            }
            missingId = R.id.iv_select_all;
            AppCompatImageView selectAllIcon = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.iv_select_all);
            if (selectAllIcon == null) {
                break bind;
            }
            missingId = R.id.ll_empty;
            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_empty);
            if (emptyLayout == null) {
                break bind;
            }
            missingId = R.id.ll_sort_type;
            LinearLayout sortTypeLayout = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_sort_type);
            if (sortTypeLayout == null) {
                break bind;
            }
            missingId = R.id.pb_loading;
            ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.pb_loading);
            if (loadingBar == null) {
                break bind;
            }
            missingId = R.id.rv_detail_browser;
            RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rv_detail_browser);
            if (listView == null) {
                break bind;
            }
            missingId = R.id.tv_sort_type;
            AppCompatTextView sortTypeText = (AppCompatTextView) ViewFinder.findChildViewById(root, R.id.tv_sort_type);
            if (sortTypeText == null) {
                break bind;
            }
            missingId = R.id.tv_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(root, R.id.tv_title);
            if (titleText == null) {
                break bind;
            }
            inflated = new FilePickerBinding((ConstraintLayout) root, toolLayout, pickerView, searchField, backIcon,
                    searchIcon, selectAllIcon, emptyLayout, sortTypeLayout, loadingBar, listView, sortTypeText,
                    titleText);
        }
        // Only reached through a break, so missingId names the missing view in the message.
        if (inflated == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(binding.getRootView());

        ((AppCompatTextView) binding.titleText).setText(R.string.home_archive_files);
        ((AppCompatEditText) binding.searchField).addTextChangedListener(this);
        ((AppCompatEditText) binding.searchField).setOnEditorActionListener(EditorActionKeyboardHider.INSTANCE);

        // The popup reuses one inflated layout for its lifetime; onClickSort only shows it and
        // sortFiles dismisses it.
        PopupBinding sortPopupBinding = PopupBinding.inflate(getLayoutInflater());

        float w = DisplayUtils2.getScreenWidth(this);
        sortPopup = new PopupWindow(this);
        sortPopup.setContentView(sortPopupBinding.getRoot());

        // Width is a third of the screen plus three times dp20. For example, with a 1080 px screen
        // and dp20 at 60 px, that is 360 + 180 = 540 px.
        float px = getResources().getDimension(R.dimen.dp20);
        int extraSpace = 3 * (int) px;
        sortPopup.setWidth(extraSpace + (int) (w / 3));
        sortPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable with a background set, so touching outside or pressing
        // back closes the popup.
        sortPopup.setOutsideTouchable(true);
        sortPopup.setFocusable(true);
        sortPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparrent));
        sortPopupBinding.firstItem.setOnClickListener(new ClickHandler2(this, 17));

        ((AppCompatTextView) sortPopupBinding.secondItem).setOnClickListener(new ClickHandler(this, 15));

        ((AppCompatTextView) sortPopupBinding.thirdItem).setOnClickListener(new ClickDispatcher(this, 11));

        this.adapter = new ArchiveAdapter(this);
        // The adapter's click and check handlers do nothing while callback is null, and they cast
        // it back to this activity.
        adapter.callback = this;
        ((RecyclerView) binding.listView).setAdapter(adapter);
        ((RecyclerView) binding.listView).addItemDecoration(KeyboardUtils.createItemDecoration(this));
        ((RecyclerView) binding.listView).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) binding.listView).addOnItemTouchListener(new ItemTouchHandler(this));

        ((SmartFilePickerView) binding.pickerView).setOnCartManageActionCallback(new CartActionCallback(this));
        ((SmartFilePickerView) binding.pickerView).updateCartState();
        // The presenter is created with this activity as its view, so the load result comes back
        // through the ArchiveView methods.
        presenter = new FileQueryHolder(this, this);
        // Load the archive list on the IO scheduler and deliver it on the main thread
        ActionDispatcher2 source = new ActionDispatcher2(presenter, 15);
        // The emitter runs on an IO thread, so the file scan stays off the main thread.
        Single<Object> single = Single.create(source::loadFiles).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        ArchiveLoadCallback loadCallback = new ArchiveLoadCallback(presenter);
        Objects.requireNonNull(loadCallback, "observer is null");
        // observeOn moves delivery to the main thread, because the callback ends up touching
        // views.
        single.observeOn(mainScheduler).subscribe(loadCallback);
        ActivityHelper helper = new ActivityHelper(this);
        helper.create();
        // LiveData observation is tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        helper.store.liveData.observe(this, new ActionDispatcher(this, 15));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker first; the null checks cover a result arriving before
        // init has run.
        if (binding != null) {
            ((SmartFilePickerView) binding.pickerView).handleActivityResult(requestCode, resultCode, data);
        }
        // For this request code the cart and the list are also re-synced.
        if (requestCode == 1010) {
            if (binding != null) {
                ((SmartFilePickerView) binding.pickerView).updateCartState();
            }
            if (adapter != null) {
                adapter.refresh();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // In search mode the first back press only leaves search, and a second press closes the
        // screen.
        if (searchMode) {
            binding.closeIcon.setVisibility(View.VISIBLE);
            ((AppCompatTextView) binding.titleText).setVisibility(View.VISIBLE);
            ((AppCompatEditText) binding.searchField).setText("");
            ((AppCompatEditText) binding.searchField).setVisibility(View.GONE);
            searchMode = false;
            KeyboardUtils.hideKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * onClickSort returns early unless sortPopup exists and sortEnabled is true.
     */
    public ItemDecoration helper; public PopupWindow sortPopup;
    public boolean sortEnabled;

    public int sortType;

    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Each tap flips the mode. The keyboard is opened and the field focused only when entering
     * search; leaving it just restores the title.
     */
    public void onClickSearch(View view) {
        try {
            searchMode = !searchMode;
            binding.closeIcon.setVisibility(
                    searchMode ? View.GONE : View.VISIBLE);
            ((AppCompatTextView) binding.titleText).setVisibility(searchMode ? View.GONE : View.VISIBLE);
            ((AppCompatEditText) binding.searchField).setVisibility(searchMode ? View.VISIBLE : View.GONE);
            if (searchMode) {
                KeyboardUtils.showKeyboard(this);
                ((AppCompatEditText) binding.searchField).requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as a toggle. If every visible item is already selected, all are cleared; otherwise
     * only the unselected ones are added. For example, 5 of 5 selected clears all, while 3 of 5
     * adds the other 2.
     */
    public void onClickSelectAll(View view) {
        if (adapter == null) {
            return;
        }
        List<FileItem> selectedItems = new ArrayList<>();
        for (FileItem item : (ArrayList<FileItem>) adapter.items) {
            if (item.selected) {
                selectedItems.add(item);
            }

        }
        // The non-empty check keeps an empty list from counting as all selected; an empty list
        // falls through and adds nothing.
        if (!selectedItems.isEmpty() &&
                selectedItems.size() >= adapter.items.size()) {
            adapter.clearSelection();
            ((SmartFilePickerView) binding.pickerView).updateCartState();
            return;
        }
        AbstractMap selectedFiles = SelectionStore.getInstance().getSelectedFiles();
        if (adapter.items != null && !adapter.items.isEmpty()) {
            for (FileItem item : (ArrayList<FileItem>) adapter.items) {
                if (item != null && !item.isSelected()) {
                    item.setSelected(true);
                    // FileInfoItem entries keep the item as the map value. The continue stops an
                    // item that is both types from having that value overwritten with null.
                    if (item instanceof FileInfoItem) {
                        selectedFiles.put(item.getPath(), item);
                        continue;
                    }
                    if (item instanceof ListItem) {
                        // ListItem entries are stored with a null value; only the key counts as
                        // the selection.
                        selectedFiles.put(item.getPath(), null);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        ((SmartFilePickerView) binding.pickerView).updateCartState();
    }

    public void onClickSort(View view) {
        if (sortPopup == null || !sortEnabled) {
            return;
        }

        try {
            int[] vLocation = new int[2];
            ((AppCompatTextView) binding.subtitleText).getLocationInWindow(vLocation);
            // Open the popup upwards when the anchor sits in the lower third of the screen
            if (vLocation[1] > 2 * getResources().getDisplayMetrics().heightPixels / 3) {
                // Shifts the popup up by 320 px. For example, on a 2400 px tall window the
                // threshold is 1600, so an anchor at y=1700 opens upward.
                sortPopup.showAsDropDown((AppCompatTextView) binding.subtitleText, 0, -320);
            } else {
                sortPopup.showAsDropDown((AppCompatTextView) binding.subtitleText, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean useEventBus() {
        return true;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null and empty text both pass "" to the filter. Other text is lower-cased first, so
        // "Report" becomes "report".
        if (s == null || s.length() == 0) {
            adapter.filter("");
        } else {
            String query = s.toString().toLowerCase();
            adapter.filter(query);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public final void onDestroy() {
        // Releases any subscriptions collected in disposable; it may never have been created.
        if (disposable != null) {
            disposable.dispose();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it edits adapter lists and views. The cart is refreshed for
     * every event, whatever its type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(FileChangeEvent event) {
        if (event == null) {
            return;
        }
        if (binding != null) {
            ((SmartFilePickerView) binding.pickerView).updateCartState();
        }
        // Type 2 prunes entries whose files are gone; every other type is treated as a path change
        // from oldPath to newPath.
        if (event.type == 2) {
            // Keep only the entries whose files still exist
            if (adapter == null) {
                return;
            }
            if (adapter.allItems == null || adapter.allItems.isEmpty()) {
                return;
            }
            // The old list is copied before allItems is replaced, so the loop reads the old
            // entries while filling the new list.
            List<?> backupItems = new ArrayList<>(adapter.allItems);
            adapter.allItems = new ArrayList<>();
            for (Object element : backupItems) {
                FileItem item = (ListItem) element;
                if (new File(item.getPath()).exists()) {
                    // Survivors are deselected so that no check remains on an entry whose
                    // neighbours were removed.
                    item.setSelected(false);
                    adapter.allItems.add(item);
                }
            }
            adapter.updateFilter();
        } else {
            String oldPath = event.oldPath;
            String newPath = event.newPath;
            // If either path is missing the entry can't be matched, so the whole list is refreshed
            // instead.
            if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
                if (adapter != null) {
                    adapter.refresh();
                }
                return;
            }
            if (adapter == null) {
                return;
            }
            if (adapter.allItems == null ||
                    adapter.allItems.isEmpty()) {
                return;
            }
            for (Object element : adapter.allItems) {
                FileItem item = (ListItem) element;
                File file = new File(newPath);
                if (TextUtils.equals(item.getPath(), oldPath)) {
                    item.setPath(newPath);
                    // The name is taken from the last part of newPath; for example,
                    // "/sdcard/a/b.zip" gives "b.zip".
                    item.setName(file.getName());
                }
                // Every entry is deselected, not only the one that moved.
                item.setSelected(false);
            }
            adapter.updateFilter();
        }
    }

    // type: 1 = name, 2 = size, 3 = time
    public final void sortFiles(int type) {
        // Values other than 1, 2 and 3 leave the subtitle unchanged but are still passed to the
        // comparator.
        if (type == 3) {
            ((AppCompatTextView) binding.subtitleText).setText(R.string.sort_by_time);
        }
        if (type == 1) {
            ((AppCompatTextView) binding.subtitleText).setText(R.string.sort_by_name);
        }
        if (type == 2) {
            ((AppCompatTextView) binding.subtitleText).setText(R.string.sort_by_size);
        }
        if (adapter == null) return;
        if (adapter.items != null &&
                !adapter.items.isEmpty()) {
            // Sorts the visible items list in place, then redraws it in full.
            Collections.sort(adapter.items, new FileItem.FileComparator(type));
            adapter.notifyDataSetChanged();
        }
        if (sortPopup != null) {
            // Closes the popup after a choice, so it has to be reopened for the next sort.
            sortPopup.dismiss();

        }

    }

}
