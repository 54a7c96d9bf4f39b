/*
 * Shows recently changed files grouped under date headers, with a search field that filters them
 * and a file-manage view for the current selection. onCreate hands off to init, which builds the
 * binding, attaches a RecentAdapter with this activity as its listener, then starts a
 * StorageHelper and an ActivityHelper whose view model is observed. Text typed into the search
 * field flows through onTextChanged into RecentAdapter.filter, while the searchActive flag decides
 * whether the title or the search field shows. Event bus file-change events either restart the
 * storage scan or just re-mark selected rows, and selection counts come from the shared
 * SelectionStore singleton.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.recent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityHelper;
import unnamed.ActivityRecentBinding;
import unnamed.KeyboardUtils;
import unnamed.BaseActivity;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.EditorActionKeyboardHider;
import unnamed.FileChangeEvent;
import unnamed.ItemDecoration;
import unnamed.RecentListenerAdapter;
import unnamed.ItemTouchHandler;
import unnamed.SelectionStore;
import unnamed.ShowExtractCallback;
import unnamed.StorageCallbacks;
import unnamed.StorageHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.SmartFilePickerView;

public class RecentActivity extends BaseActivity implements StorageCallbacks, TextWatcher, RecentAdapter.Callback {
    public static final int NO_REQUEST = 0;
    public final Handler handler = new Handler();
    public ActivityRecentBinding binding;
    public RecentAdapter adapter;
    public StorageHelper storageHelper;
    public ItemDecoration itemDecoration;
    public int bottomSpacing;
    /**
     * True while the search field stands in for the title; onClickSearch toggles it, onBackPressed
     * clears it and updateToolbar reads it.
     */
    public boolean searchActive;
    public CompositeDisposable loader;
    public int itemCount;

    /**
     * Syncs the toolbar with the SelectionStore count: with nothing selected it rebuilds the title
     * or search layout from searchActive and refreshes the cart; with any selection it leaves that
     * layout alone and only refreshes the cart state.
     */
    public final void updateToolbar() {
        final int selected = SelectionStore.getInstance().getSelectedFiles().size();
        final boolean showCancel = selected > 0;
        // Compared with the filtered files, since the adapter's rows also hold the group headers.
        binding.ivSearch.setSelected(adapter != null && selected == adapter.filteredItems.size());
        // The select-all mark set above is reset to false further down this branch, so it stays
        // set only while something is selected; zero selected and zero filtered files match above
        // but still end up unselected.
        if (!showCancel) {
            binding.cmFileManage.reloadCart();
            // Adding the two flags equals OR-ing them, since START and CENTER_VERTICAL use
            // separate bits.
            binding.tvTitle.setGravity(Gravity.START + Gravity.CENTER_VERTICAL);
            binding.tvTitle.setText(R.string.recent_title);
            binding.tvTitle.setVisibility(searchActive ? View.GONE : View.VISIBLE);
            binding.edSearch.setVisibility(searchActive ? View.VISIBLE : View.GONE);
            binding.ivSearch.setVisibility(!searchActive ? View.VISIBLE : View.GONE);
            binding.ivSearch.setImageResource(R.drawable.ic_search);
            binding.ivSearch.setSelected(false);
            binding.cmFileManage.updateCartState();
            if (searchActive) {
                binding.edSearch.requestFocus();
            }
        } else {
            binding.cmFileManage.updateCartState();
        }
    }

    /**
     * Builds ActivityRecentBinding by hand: missingId is advanced just before each lookup, so the
     * first null drops out of the nested checks to the exception at the end. The binding field is
     * assigned only here, after every lookup succeeds, which is why later callbacks null-check it.
     */
    public final void init() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_recent, null, false);
        // Tracks the view being looked up so a missing one can be reported by name
        int missingId = R.id.cl_toolbar;
        if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_toolbar) != null) {
            missingId = R.id.cm_file_manage;
            SmartFilePickerView cmFileManage = (SmartFilePickerView) ViewFinder.findChildViewById(rootView, R.id.cm_file_manage);
            if (cmFileManage != null) {
                missingId = R.id.ed_search;
                AppCompatEditText edSearch = (AppCompatEditText) ViewFinder.findChildViewById(rootView, R.id.ed_search);
                if (edSearch != null) {
                    missingId = R.id.iv_back;
                    if ((AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.iv_back) != null) {
                        missingId = R.id.iv_search;
                        AppCompatImageView ivSearch = (AppCompatImageView) ViewFinder.findChildViewById(rootView, R.id.iv_search);
                        if (ivSearch != null) {
                            missingId = R.id.ll_empty;
                            LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.ll_empty);
                            if (llEmpty != null) {
                                missingId = R.id.pb_loading;
                                ProgressBar pbLoading = (ProgressBar) ViewFinder.findChildViewById(rootView, R.id.pb_loading);
                                if (pbLoading != null) {
                                    missingId = R.id.rv_detail_browser;
                                    RecyclerView rvDetailBrowser = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.rv_detail_browser);
                                    if (rvDetailBrowser != null) {
                                        missingId = R.id.tv_title;
                                        AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tv_title);
                                        if (tvTitle != null) {
                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                            binding = new ActivityRecentBinding(root, cmFileManage, edSearch, ivSearch, llEmpty, pbLoading, rvDetailBrowser, tvTitle);
                                            setContentView(root);

                                            binding.tvTitle.setText(R.string.recent_title);
                                            // The activity itself is the TextWatcher, so every
                                            // edit reaches onTextChanged and drives the adapter
                                            // filter.
                                            binding.edSearch.addTextChangedListener(this);
                                            binding.edSearch.setOnEditorActionListener(EditorActionKeyboardHider.INSTANCE);
                                            adapter = new RecentAdapter(this);
                                            // PositionAction reads this listener when a row is
                                            // clicked.
                                            adapter.listener = this;
                                            binding.rvDetailBrowser.setAdapter(adapter);
                                            binding.rvDetailBrowser.addItemDecoration(KeyboardUtils.createItemDecoration(this));
                                            binding.rvDetailBrowser.setLayoutManager(new LinearLayoutManager(this));
                                            binding.rvDetailBrowser.addOnItemTouchListener(new ItemTouchHandler(this));
                                            binding.cmFileManage.setOnCartManageActionCallback(new RecentListenerAdapter(this));
                                            binding.cmFileManage.updateCartState();
                                            storageHelper = new StorageHelper(this, this);
                                            storageHelper.start();
                                            ActivityHelper helper = new ActivityHelper(this);
                                            helper.start();
                                            helper.viewModel.liveData.observe(this, new ShowExtractCallback(this, 15));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId then holds that view's ID, e.g. a
        // layout without ll_empty leaves it at R.id.ll_empty, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Every result is first passed to the file-manage view; only request code 1010 also refreshes
     * the cart and re-reads selections into the adapter.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (binding != null) {
            binding.cmFileManage.handleActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1010) {
            if (binding != null) {
                binding.cmFileManage.updateCartState();
            }

            if (adapter != null) {
                adapter.updateSelectedItems();
            }
        }
    }

    /**
     * With search open, back closes it instead of leaving: the field is emptied and hidden, title
     * and search icon return, and the keyboard is hidden. A second press then reaches the default
     * handling.
     */
    @Override
    public final void onBackPressed() {
        if (searchActive) {
            binding.ivSearch.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            // Clearing the text fires onTextChanged with an empty string, so the adapter shows the
            // full list again.
            binding.edSearch.setText("");
            binding.edSearch.setVisibility(View.GONE);
            searchActive = false;
            KeyboardUtils.hideKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opening shows the keyboard and focuses the field; closing through here only swaps visibility
     * and keeps the typed text and current filter, unlike onBackPressed. Any exception is printed
     * and otherwise ignored.
     */
    public void onClickSearch(View actionSearch) {
        try {
            searchActive = !searchActive;
            binding.ivSearch.setVisibility(searchActive ? View.GONE : View.VISIBLE);
            binding.tvTitle.setVisibility(searchActive ? View.GONE : View.VISIBLE);
            binding.edSearch.setVisibility(searchActive ? View.VISIBLE : View.GONE);
            if (searchActive) {
                KeyboardUtils.showKeyboard(RecentActivity.this);
                binding.edSearch.requestFocus();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public final boolean useEventBus() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Disposes pending work in loader, when one was set, before the base class tears the activity
     * down.
     */
    @Override
    public final void onDestroy() {
        if (loader != null) {
            loader.dispose();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * A null or empty sequence resets the filter with an empty string so the adapter restores
     * every item; anything else is lowercased first, e.g. typing "Doc" filters with "doc".
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            adapter.filter("");
        } else {
            String searchingString = s.toString().toLowerCase();
            adapter.filter(searchingString);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Runs on the main thread. The cart is refreshed for any non-null event; then, when both
     * oldPath and newPath are non-empty the storage scan restarts, when either is empty type 2
     * also restarts it, and any other case only re-marks selected rows, e.g. an empty oldPath with
     * type 1 reaches updateSelectedItems.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFileEvent(FileChangeEvent updateFileEvent) {
        if (updateFileEvent == null) {
            return;
        }

        if (binding != null) {
            binding.cmFileManage.updateCartState();
        }

        final String mDestPath = updateFileEvent.newPath;
        if (TextUtils.isEmpty(updateFileEvent.oldPath) || TextUtils.isEmpty(mDestPath)) {
            if (updateFileEvent.type == 2) {
                storageHelper.start();
                return;
            }
        } else {
            storageHelper.start();
            return;
        }
        adapter.updateSelectedItems();
    }

    /**
     * Shows either the empty-state panel or the list, not both.
     */
    public final void setEmptyState(boolean isEmpty) {
        binding.llEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.rvDetailBrowser.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Goes through onBackPressed so an open search is collapsed before the screen is left.
     */
    public void onClickBack(View actionBack) {
        onBackPressed();
    }
}
