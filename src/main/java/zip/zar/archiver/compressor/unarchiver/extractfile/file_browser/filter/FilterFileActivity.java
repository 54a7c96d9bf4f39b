/*
 * Shows a filterable file browser whose layout depends on an integer browser type read from the
 * launching intent. Types 1 and 2 get two tabbed pages, type 11 gets five, and any other
 * non-negative type gets one. init builds the views and one FilterFileFragment per page, then asks
 * a MediaListLoader to load items for that type. onItemsLoaded or onMediaFilesLoaded hand the
 * lists to enabled fragments and set the loaded flag. After that, search text, sort choices and
 * file-change events act on the fragments' adapters in place. Taps add or remove paths in the
 * shared SelectionStore map, which the cart view reflects.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralnevex.rar.ListItem;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseActivity;
import unnamed.ActivityHelper;
import unnamed.PageChangeListener;
import unnamed.ProfileTask;
import unnamed.ViewFinder;
import unnamed.ResultObserver;
import unnamed.PopupBinding;
import unnamed.FileItem;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.Subscribe;
import unnamed.DisplayUtils2;
import unnamed.PagerAdapterBase;
import unnamed.ClickHandler;
import unnamed.FilterFileView;
import unnamed.Analytics;
import unnamed.SelectionStore;
import unnamed.EditorActionKeyboardHider;
import unnamed.FileChangeEvent;
import unnamed.KeyboardUtils;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;
import io.reactivex.disposables.Disposable;
import unnamed.MediaListLoader;
import unnamed.FilterFileBinding;
import androidx.core.content.ContextCompat;
import unnamed.ArchiveItem;
import unnamed.ActionDispatcher2;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

/**
 * The activity is at once the loader's view callback, the search box's text watcher, the cart's
 * callback and each fragment's listener, so all of these feed back into the same fields below.
 */
public class FilterFileActivity extends BaseActivity implements FilterFileView, TextWatcher, SmartFilePickerView.CartManageCallback, FilterFileFragment.FilterListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * True while page 1 shows the contents of a tapped ArchiveItem. The next back press clears it
     * and puts the second media list back on that page.
     */
    public boolean albumMode;
    /**
     * Created in init with this activity passed twice. loadByMimeType runs once at start and again
     * for every type-2 file event.
     */
    public MediaListLoader fileLoader;
    /**
     * Holds one fragment per pager page, and index i holds the fragment whose tabIndex is i. The
     * length (2, 5 or 1) has to match FilterPagerAdapter.getCount for the same browser type.
     */
    public FilterFileFragment[] fragments;
    /**
     * Pair kept from onMediaFilesLoaded. Its first list feeds page 0 and its second feeds page 1,
     * and the second is applied again when album mode ends.
     */
    public Pair<List<ListItem>, List<ListItem>> mediaFiles;
    /**
     * Last full list from onItemsLoaded. For type 11 the four per-format lists are filtered out of
     * it.
     */
    public List<ListItem> allItems;
    public FilterFileBinding binding;
    public PopupWindow sortPopup;
    /**
     * Value of extra_browser_type. It decides the title, the page count, tab visibility, sort bar
     * visibility and which load callback fills the pages.
     */
    public int browserType;
    public boolean searchMode;
    /**
     * Set by either load callback. The sort popup and search filtering do nothing until it is
     * true.
     */
    public boolean loaded;
    /**
     * Parallel to fragments. Load callbacks and showLoading only touch pages whose flag is true,
     * and init starts every flag at false.
     */
    public boolean[] fragmentEnabled;
    /**
     * Created lazily in addDisposable and disposed in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * Read from the k_view_mode_browser_file preference, default false. It is applied to each page
     * after that page gets its list in onItemsLoaded.
     */
    public boolean gridMode;
    /**
     * Rebuilt on each type-11 load from FileItem.type values 5 to 8. An item with any other type
     * appears only on the all-documents page.
     */
    public ArrayList < ListItem > pdfItems;
    public ArrayList < ListItem > wordItems;
    public ArrayList < ListItem > excelItems;
    public ArrayList < ListItem > pptItems;
    /**
     * Index of the page that the cart callbacks and updateEmptyView act on. It starts at 0.
     */
    public int currentPosition;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // init either finishes for a negative type or builds the whole screen. It throws if the
        // layout lacks any required view.
        init();
    }
    @Override
    public final void onDestroy() {
        // Null when addDisposable was never called.
        if (disposables != null) {
            disposables.dispose();
        }
        System.gc();
        super.onDestroy();
    }
    public final void init() {
        Intent intent = getIntent();
        if (intent != null) {
            browserType = intent.getIntExtra("extra_browser_type", -1);
            // A missing extra reads as -1 and finishes the activity without setting up the views.
            if (browserType < 0) {
                finish();
                return;
            } else {
                allItems = new ArrayList < > ();
                fileLoader = new MediaListLoader(this, this);
                gridMode = Analytics.instance.preferences.getBoolean("k_view_mode_browser_file", false);
            }
        }
        // Inflated without a parent so the root can be handed to setContentView once every child
        // has been found.
        View root = getLayoutInflater().inflate(R.layout.activity_filter_file, null, false);
        // missingId is set before each lookup. When a lookup returns null, the break leaves the
        // block with missingId still naming the view that was not found, and the throw after the
        // block reports it.
        int missingId;
        findViews:
        {
            missingId = R.id.cart_file;
            SmartFilePickerView cartFile = (SmartFilePickerView) ViewFinder.findChildViewById(root, R.id.cart_file);
            if (cartFile == null) {
                break findViews;
            }
            missingId = R.id.cl_tool;
            ConstraintLayout clTool = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_tool);
            if (clTool == null) {
                break findViews;
            }
            missingId = R.id.ed_search;
            AppCompatEditText edSearch = (AppCompatEditText) ViewFinder.findChildViewById(root, R.id.ed_search);
            if (edSearch == null) {
                break findViews;
            }
            missingId = R.id.iv_back;
            // iv_back, ll_app_bar and ll_sort_type are only checked for presence. They are not
            // kept in the binding.
            if (ViewFinder.findChildViewById(root, R.id.iv_back) == null) {
                break findViews;
            }
            missingId = R.id.iv_search;
            AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.iv_search);
            if (ivSearch == null) {
                break findViews;
            }
            missingId = R.id.ll_app_bar;
            if (ViewFinder.findChildViewById(root, R.id.ll_app_bar) == null) {
                break findViews;
            }
            missingId = R.id.ll_sort_type;
            if (ViewFinder.findChildViewById(root, R.id.ll_sort_type) == null) {
                break findViews;
            }
            missingId = R.id.pb_loading;
            ProgressBar pbLoading = (ProgressBar) ViewFinder.findChildViewById(root, R.id.pb_loading);
            if (pbLoading == null) {
                break findViews;
            }
            missingId = R.id.smt_toolbar;
            SmartTabLayout smtToolbar = (SmartTabLayout) ViewFinder.findChildViewById(root, R.id.smt_toolbar);
            if (smtToolbar == null) {
                break findViews;
            }
            missingId = R.id.tv_sort_type;
            AppCompatTextView tvSortType = (AppCompatTextView) ViewFinder.findChildViewById(root, R.id.tv_sort_type);
            if (tvSortType == null) {
                break findViews;
            }
            missingId = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(root, R.id.tv_title);
            if (tvTitle == null) {
                break findViews;
            }
            missingId = R.id.vp_browser_content;
            ViewPager vpBrowserContent = (ViewPager) ViewFinder.findChildViewById(root, R.id.vp_browser_content);
            if (vpBrowserContent == null) {
                break findViews;
            }
            // Reached only when all twelve lookups succeeded. The cast requires the layout's root
            // to be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) root;
            binding = new FilterFileBinding(rootLayout, cartFile, clTool, edSearch, ivSearch, pbLoading, smtToolbar, tvSortType, tvTitle, vpBrowserContent);
            setContentView(rootLayout);
            // Because the activity itself is the watcher, every edit of the search box runs
            // onTextChanged.
            binding.edSearch.addTextChangedListener(this);
            binding.edSearch.setOnEditorActionListener(EditorActionKeyboardHider.INSTANCE);
            // Titles exist for types 1 to 4, 11 and 12. Any other type keeps whatever title the
            // layout declares.
            if (browserType == 1) {
                binding.tvTitle.setText(R.string.browser_tab_photo);
            }
            if (browserType == 2) {
                binding.tvTitle.setText(R.string.browser_tab_video);
            }
            if (browserType == 3) {
                binding.tvTitle.setText(R.string.browser_title_audio);
            }
            if (browserType == 4) {
                binding.tvTitle.setText(R.string.browser_title_apk);
            }
            if (browserType == 11) {
                binding.tvTitle.setText(R.string.browser_title_document);
            }
            if (browserType == 12) {
                binding.tvTitle.setText(R.string.browser_title_download);
            }
            final PopupBinding popupBinding = PopupBinding.inflate(getLayoutInflater());
            final float widthWindow = DisplayUtils2.getScreenWidth(this);
            sortPopup = new PopupWindow(this);
            sortPopup.setContentView(popupBinding.getRoot());
            // Width is a third of the screen plus three dp20 dimensions, each truncated to int.
            // For example, on a 1080-pixel-wide screen where dp20 resolves to 60 pixels, the width
            // is 360 + 180 = 540.
            sortPopup.setWidth((int) ((int) (widthWindow / 3f) + 3 * (int) getResources().getDimension(R.dimen.dp20)));
            sortPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // With outside touches and focus enabled, a tap elsewhere or the back key closes the
            // popup rather than reaching the screen behind it.
            sortPopup.setOutsideTouchable(true);
            sortPopup.setFocusable(true);
            sortPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_transparrent));
            // Each of the popup's three rows gets a handler built from this activity and its own
            // integer code.
            popupBinding.firstItem.setOnClickListener(new ClickHandler2(this, 16));
            popupBinding.secondItem.setOnClickListener(new ClickHandler(this, 14));
            popupBinding.thirdItem.setOnClickListener(new ClickDispatcher(this, 10));
            // Registers this activity for the cart's reset and path callbacks, then syncs the cart
            // with the current selection before any list loads.
            binding.cartFile.setOnCartManageActionCallback(this);
            binding.cartFile.updateCartState();
            // The page counts here must stay equal to FilterPagerAdapter.getCount. getItem indexes
            // this array directly, so a mismatch would reach past its end.
            if (browserType == 1 || browserType == 2) {
                fragments = new FilterFileFragment[2];
                fragmentEnabled = new boolean[2];
                fragmentEnabled[0] = false;
                fragmentEnabled[1] = false;
            }
            else if (browserType == 11) {
                fragments = new FilterFileFragment[5];
                fragmentEnabled = new boolean[5];
                fragmentEnabled[0] = false;
                fragmentEnabled[1] = false;
                fragmentEnabled[2] = false;
                fragmentEnabled[3] = false;
                fragmentEnabled[4] = false;
            }
            else {
                fragments = new FilterFileFragment[1];
                fragmentEnabled = new boolean[1];
                fragmentEnabled[0] = false;
            }
            // Tabs show only for the multi-page types. The sort bar is hidden for types 1 and 2
            // and shown for every other type.
            boolean showTabLayout = browserType == 1 || browserType == 2 || browserType == 11;
            boolean showSortLayout = browserType != 1 && browserType != 2;
            binding.smtToolbar.setVisibility(showTabLayout ? View.VISIBLE : View.GONE);
            binding.clTool.setVisibility(showSortLayout ? View.VISIBLE : View.GONE);
            if (fragments != null && fragments.length > 0) {
                for (int i = 0; i < fragments.length; i++) {
                    FilterFileFragment fragment = new FilterFileFragment();
                    // viewMode carries the browser type and tabIndex the page index, so each
                    // fragment knows which list it holds.
                    fragment.viewMode = browserType;
                    fragment.tabIndex = i;
                    fragments[i] = fragment;
                    fragments[i].listener = this;
                }
                binding.vpBrowserContent.addOnPageChangeListener(new PageChangeListener(this));
                // An offscreen limit equal to the page count keeps every page's fragment retained
                // by the pager, so the loops over fragments find live adapters on pages not on
                // screen.
                binding.vpBrowserContent.setOffscreenPageLimit(fragments.length);
                // The adapter gets the same browserType used above to size the array, which keeps
                // its count and titles in step with fragments.
                binding.vpBrowserContent.setAdapter(new FilterPagerAdapter(browserType, getSupportFragmentManager()));
                if (showTabLayout) {
                    binding.smtToolbar.setViewPager(binding.vpBrowserContent);
                }
            }
            // Loading starts only after the pager and fragments exist, because the result
            // callbacks write straight into them.
            fileLoader.loadByMimeType(browserType);
            ActivityHelper activityHelper = new ActivityHelper(this);
            activityHelper.register();
            // The observer is tied to this activity's lifecycle. Each event goes to an
            // ActionDispatcher2 built from this activity and code 13.
            activityHelper.viewModel.events.observe(this, new ActionDispatcher2(this, 13));
            return;
        }
        // Reached only through a break. getResourceName turns the saved id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
    public void onClickBack(View view) {
        onBackPressed();
    }
    public void onClickSearch(View view) {
        // Each call flips between the title with its search icon and the edit box. The typed text
        // is not cleared here, unlike in onBackPressed.
        searchMode = !searchMode;
        binding.ivSearch.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        binding.tvTitle.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        binding.edSearch.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        if (searchMode) {
            KeyboardUtils.showKeyboard(this);
            binding.edSearch.requestFocus();
        }
    }
    public void onClickSort(View view) {
        // Ignored until a load has finished, so no sort is offered over adapters that are still
        // empty.
        if (sortPopup != null && loaded) {
            int[] location = new int[2];
            binding.tvSortType.getLocationInWindow(location);
            // Open upwards when the anchor sits in the bottom third of the screen
            if (location[1] > getResources().getDisplayMetrics().heightPixels * 2 / 3) {
                // The fixed -320 pixel offset lifts the popup above its anchor. It is not measured
                // from the popup's real height.
                sortPopup.showAsDropDown(binding.tvSortType, 0, -320);
            }
            else {
                sortPopup.showAsDropDown(binding.tvSortType, 0, 0);
            }
        }
    }
    /**
     * Sort code 1 labels the bar as name, 2 as size and 3 as time. The same code goes to
     * FileItem.FileComparator, which reorders each adapter's list in place. A code outside 1 to 3
     * leaves the label unchanged but is still passed to the comparator. The popup is dismissed
     * whether or not any list was sorted.
     */
    public final void applySort(int sortType) {
        if (sortType == 3) {
            binding.tvSortType.setText(R.string.sort_by_time);
        }
        if (sortType == 1) {
            binding.tvSortType.setText(R.string.sort_by_name);
        }
        if (sortType == 2) {
            binding.tvSortType.setText(R.string.sort_by_size);
        }
        if (fragments != null) {
            for (FilterFileFragment fragment: fragments) {
                if (fragment == null) {
                    continue;
                }
                FilterAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    continue;
                }
                List < ListItem > items = adapter.items;
                if (items == null || items.isEmpty()) {
                    continue;
                }
                // Sorts adapter.items itself. The new order stays until something calls setItems
                // on that adapter again, for example the next search keystroke.
                Collections.sort(adapter.items, new FileItem.FileComparator(sortType));
                adapter.notifyDataSetChanged();
            }
        }
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }
    @Override
    public final void onBackPressed() {
        // Back acts in priority order: first close search, then leave album mode, and only then
        // finish.
        if (searchMode) {
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            // Clearing the text fires onTextChanged with an empty query. Once loading has
            // finished, that restores each page's full list before the box is hidden.
            binding.edSearch.setText("");
            binding.edSearch.setVisibility(View.GONE);
            searchMode = false;
            KeyboardUtils.hideKeyboard(this);
        }
        else {
            if (albumMode) {
                albumMode = false;
                binding.smtToolbar.setVisibility(View.VISIBLE);
                if (browserType == 1) {
                    binding.tvTitle.setText(R.string.photo);
                }
                if (browserType == 2) {
                    binding.tvTitle.setText(R.string.video);
                }
                if (fragments == null) {
                    return;
                }
                FilterFileFragment fragment = fragments[1];
                if (fragment == null) {
                    return;
                }
                // Replaces the archive contents that onItemClick loaded into page 1 with the
                // second media list.
                fragment.setItems(mediaFiles.second);
            }
            else {
                // Finishing through back always reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
    @Override
    public final boolean useEventBus() {
        // Opts this activity into event bus delivery, which onUpdateFileEvent depends on.
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(FileChangeEvent event) {
        if (event == null) {
            return;
        }
        if (binding != null) {
            // The cart is refreshed first, for every event, because any file change can alter the
            // selected set.
            binding.cartFile.updateCartState();
        }
        String oldFilePath = event.oldPath;
        String newFilePath = event.newPath;
        // For example, with oldPath /a/x.pdf and newPath /a/y.pdf, the item whose path is /a/x.pdf
        // takes the new path and the name y.pdf in every adapter that holds it.
        if (!TextUtils.isEmpty(oldFilePath) && !TextUtils.isEmpty(newFilePath)) {
            if (fragments != null) {
                for (FilterFileFragment filterFileFragment: fragments) {
                    FilterAdapter adapter = filterFileFragment.adapter;
                    if (adapter == null) {
                        continue;
                    }
                    List < ListItem > items = adapter.items;
                    if (items == null || items.isEmpty()) {
                        continue;
                    }
                    for (ListItem item: adapter.items) {
                        if (TextUtils.equals(item.getPath(), oldFilePath)) {
                            File newFile = new File(newFilePath);
                            // The cart map in onItemClick is keyed by path, so the item is
                            // deselected before its path changes; a selection kept under the old
                            // path would no longer match it.
                            item.setSelected(false);
                            item.setPath(newFilePath);
                            item.setName(newFile.getName());
                            adapter.notifyDataSetChanged();
                            // Stops at the first match, so each adapter renames at most one item.
                            break;
                        }
                    }
                }
                // Returning here skips the reload and selection restore below, even when no
                // adapter held the old path.
                return;
            }
        }
        if (event.type == 2) {
            // Reloads with the same browser type, so the result goes through the same load
            // callback that first filled the pages.
            fileLoader.loadByMimeType(browserType);
        }
        else if (fragments != null) {
            for (FilterFileFragment filterFileFragment: fragments) {
                if (filterFileFragment == null) {
                    continue;
                }
                // Lets each page re-read the shared selection after a non-reload change.
                filterFileFragment.restoreSelections();
            }
        }
    }
    @Override
    public final void onTextChanged(CharSequence query, int start, int before, int count) {
        if (fragments == null) {
            return;
        }
        if (!loaded) {
            return;
        }
        for (FilterFileFragment fragment: fragments) {
            if (fragment == null) {
                continue;
            }
            String keyWord = query.toString();
            List < ListItem > items = fragment.items;
            if (items == null || items.isEmpty()) {
                continue;
            }
            if (fragment.adapter == null) {
                continue;
            }
            // An empty query puts the full list back and clears the empty state.
            if (TextUtils.isEmpty(keyWord)) {
                fragment.adapter.setItems(fragment.items);
                fragment.updateEmptyState(false);
            }
            else {
                ArrayList < ListItem > items2 = new ArrayList < > ();
                for (ListItem item: fragment.items) {
                    // The cast requires every list item to be a FileItem.
                    FileItem fileItem = (FileItem) item;
                    String name = fileItem.name;
                    if (TextUtils.isEmpty(name)) {
                        continue;
                    }
                    if (TextUtils.isEmpty(keyWord)) {
                        continue;
                    }
                    if (name.toLowerCase().contains(keyWord.toLowerCase())) {
                        items2.add(item);
                    }
                }
                // Only the adapter gets the filtered list. fragment.items keeps the full list for
                // the next keystroke.
                fragment.adapter.setItems(items2);
                // A query that matches nothing shows that page's empty state.
                fragment.updateEmptyState(items2.isEmpty());
            }
        }
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public final void afterTextChanged(Editable editable) {}
    public final void showLoading() {
        binding.pbLoading.setVisibility(View.GONE);
        if (fragments != null) {
            for (int idx = 0, length = fragments.length; idx < length; idx++) {
                if (fragments[idx] == null) {
                    continue;
                }
                if (!fragmentEnabled[idx]) {
                    continue;
                }
                // Each enabled, non-null page is switched to its empty state.
                fragments[idx].updateEmptyState(true);
            }
        }
    }
    /**
     * Handles two-list results. The first list goes to page 0 and the second to page 1, each only
     * if that page is enabled. The pair is kept so that leaving album mode can restore page 1.
     */
    public final void onMediaFilesLoaded(Pair<List<ListItem>, List<ListItem>> pair) {
        if (fragments == null) {
            return;
        }
        loaded = true;
        binding.pbLoading.setVisibility(View.GONE);
        mediaFiles = pair;
        FilterFileFragment photoFragment = fragments[0];
        FilterFileFragment videoFragment = fragments[1];
        if (photoFragment != null && fragmentEnabled[0]) {
            photoFragment.setItems(pair.first);
        }
        if (videoFragment != null && fragmentEnabled[1]) {
            videoFragment.setItems(mediaFiles.second);
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (binding != null) {
            // Forwards every activity result to the cart view, which decides from the request code
            // whether the result is its own.
            binding.cartFile.handleActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public final void onCartUpdated() {}
    @Override
    public final void onCartReset() {
        if (fragments[currentPosition] == null) {
            return;
        }
        fragments[currentPosition].restoreSelections();
    }
    @Override
    public final void onPathChanged(String path) {
        if (fragments[currentPosition] == null) {
            return;
        }
        fragments[currentPosition].restoreSelections();
    }
    /**
     * Created on first use. After onDestroy has disposed the container, RxJava disposes anything
     * added to it immediately.
     */
    public final void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
    /**
     * Hides the sort bar when the current page is empty and shows it otherwise. Types 1 and 2 keep
     * the bar hidden as init left it, and reports from pages other than currentPosition change
     * nothing.
     */
    public final void updateEmptyView(boolean isEmpty, int position) {
        if (browserType == 1 || browserType == 2 || position != currentPosition) {
        }
        else {
            binding.clTool.setVisibility(isEmpty ? View.GONE: View.VISIBLE);
        }
    }
    @Override
    public final void onEmptyStateChanged(boolean isEmpty) {
        // The cart is shown only while the reporting list has items.
        binding.cartFile.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
    /**
     * Toggles a path in the shared selection map, whose values are always null, so only the keys
     * carry meaning. A tap on an ArchiveItem that is not already selected opens it on page 1
     * instead of selecting it.
     */
    public final void onItemClick(ListItem item) {
        SelectionStore instance = SelectionStore.getInstance();
        AbstractMap selectedItems = instance.getSelectedFiles();
        String itemPath = item.path;
        // The selection check comes first, so a selected ArchiveItem is deselected rather than
        // opened.
        if (selectedItems.containsKey(itemPath)) {
            selectedItems.remove(itemPath);
            binding.cartFile.updateCartState();
        }
        else if (item instanceof ArchiveItem) {
            ArchiveItem archiveItem = (ArchiveItem) item;
            if (fragments == null) {
                return;
            }
            // Entering album mode hides the tabs and shows the archive's path as the title until
            // onBackPressed restores them.
            albumMode = true;
            binding.smtToolbar.setVisibility(View.GONE);
            binding.tvTitle.setText(archiveItem.path);
            // The archive contents go to page 1, the same page onBackPressed later refills.
            FilterFileFragment photoFragment = fragments[1];
            if (photoFragment != null) {
                ProfileTask task = new ProfileTask(this, archiveItem, 11);
                // ProfileTask builds the list on an io thread. ResultObserver receives it on the
                // main thread, with page 1 as its target.
                Single.create(task::onFilesLoaded).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver(this, photoFragment));
            }
        }
        else {
            selectedItems.put(itemPath, null);
            binding.cartFile.updateCartState();
        }
    }
    /**
     * Stores the full list and marks loading finished even when no fragments exist. Type 11 splits
     * the list across five pages, and every other type fills page 0 alone.
     */
    public final void onItemsLoaded(List < ListItem > items) {
        allItems = items;
        loaded = true;
        binding.pbLoading.setVisibility(View.GONE);
        if (fragments == null) {
            return;
        }
        // Document tabs: all, PDF, Word, Excel, PowerPoint
        if (browserType == 11) {
            pdfItems = new ArrayList < > ();
            wordItems = new ArrayList < > ();
            excelItems = new ArrayList < > ();
            pptItems = new ArrayList < > ();
            // The type codes are distinct, so each item lands in at most one format list, and it
            // always stays in allItems. For example, a type-6 item appears on both the all page
            // and the Word page.
            for (ListItem item: allItems) {
                FileItem fileItem = (FileItem) item;
                if (fileItem.type == 5) {
                    pdfItems.add(item);
                }
                if (fileItem.type == 6) {
                    wordItems.add(item);
                }
                if (fileItem.type == 7) {
                    excelItems.add(item);
                }
                if (fileItem.type == 8) {
                    pptItems.add(item);
                }
            }
            FilterFileFragment     allFragment     =  fragments[0];
            FilterFileFragment     pdfFragment     =  fragments[1];
            FilterFileFragment    worldFragment    =  fragments[2];
            FilterFileFragment excellFragment      =  fragments[3];
            FilterFileFragment    pttFragment      =  fragments[4];
            // Each enabled page gets its list and then the grid mode, so the mode applies to the
            // list just set.
            if (allFragment != null && fragmentEnabled[0]) {
                allFragment.setItems(allItems);
                allFragment.setGridMode(gridMode);
            }
            if (pdfFragment != null && fragmentEnabled[1]) {
                pdfFragment.setItems(pdfItems);
                pdfFragment.setGridMode(gridMode);
            }
            if (worldFragment != null && fragmentEnabled[2]) {
                worldFragment.setItems(wordItems);
                worldFragment.setGridMode(gridMode);
            }
            if (excellFragment != null && fragmentEnabled[3]) {
                excellFragment.setItems(excelItems);
                excellFragment.setGridMode(gridMode);
            }
            if (pttFragment != null && fragmentEnabled[4]) {
                pttFragment.setItems(pptItems);
                pttFragment.setGridMode(gridMode);
            }
            // The early return keeps the single-page path below from also writing the full list
            // into page 0.
            return;
        }
        FilterFileFragment photoFragment = fragments[0];
        if (photoFragment != null && fragmentEnabled[0]) {
            // Page 0 gets the whole list unfiltered, together with the stored grid mode.
            photoFragment.setItems(allItems);
            photoFragment.setGridMode(gridMode);
        }
    }
    /**
     * Kept as an inner class so that getItem can read the activity's fragments array. getCount
     * must equal that array's length for the same browser type.
     */
    public final class FilterPagerAdapter extends PagerAdapterBase {
        public final int browserType;
        public FilterPagerAdapter(int browserType, FragmentManager fm) {
            super(fm);
            this.browserType = browserType;
        }
        @Override
        public final Fragment getItem(int position) {
            // Returns the instance created in init rather than a new one, so the activity's loops
            // and the pager work on the same fragment objects.
            return fragments[position];
        }
        @Override
        public final int getCount() {
            if (browserType == 1 || browserType == 2) {
                return 2;
            }
            if (browserType == 11) {
                return 5;
            }
            return 1;
        }
        @Override
        public final CharSequence getPageTitle(int position) {
            if (browserType == 1) {
                if (position == 0) {
                    return getString(R.string.browser_tab_photo);
                }
                if (position == 1) {
                    return getString(R.string.browser_tab_album);
                }
            }
            if (browserType == 2) {
                if (position == 0) {
                    return getString(R.string.browser_tab_video);
                }
                if (position == 1) {
                    return getString(R.string.browser_tab_album);
                }
            }
            if (browserType == 11) {
                if (position == 0) {
                    return getString(R.string.browser_tab_all_doc);
                }
                if (position == 1) {
                    return getString(R.string.browser_tab_pdf);
                }
                if (position == 2) {
                    return getString(R.string.browser_tab_word);
                }
                if (position == 3) {
                    return getString(R.string.browser_tab_excel);
                }
                if (position == 4) {
                    return getString(R.string.browser_tab_ptt);
                }
            }
            return "Nothing";
        }
    }
}
