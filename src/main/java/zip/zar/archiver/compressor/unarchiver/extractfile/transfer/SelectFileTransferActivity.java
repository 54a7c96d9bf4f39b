/*
 * An activity that lets the user browse device storage one folder at a time and pick files to
 * send, then hands the chosen paths back to its caller. A path stack holds the chain of folders
 * from the chosen root to the current one, and the breadcrumb adapter shares that same list. Every
 * folder change pushes onto or trims the stack, then loadFolder lists the folder on top. Selected
 * paths arrive in the starting intent under "extra_share_path", change as file rows are tapped,
 * and go back under the same key on send. init must run first, from onCreate, because every
 * handler uses the binding, adapters and stack it creates.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.StringResources;
import unnamed.AndroidSchedulers;
import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.CartActions;
import unnamed.ConfirmDialog;
import unnamed.DispatchTask;
import unnamed.FileItem;
import unnamed.FilePickerBinding;
import unnamed.OptionPopup;
import unnamed.PathScrollListener;
import unnamed.ShareDialog;
import unnamed.ItemDecoration;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.file_advanced.ExternalCard;

public class SelectFileTransferActivity extends BaseActivity implements CartActions.CartActionListener, DetailFolderAdapter.OnDetailItemClickListener, ParentPathAdapter.OnParentPathClickListener, ShareDialog.OnShareDialogListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Paths of the chosen files in the order they were picked. This is null if the starting intent
     * had no "extra_share_path" extra, until the first selection creates it.
     */
    public ArrayList<String> selectedPaths;
    /**
     * The listing shown last. It is the same list object as detailAdapter.items, not a copy of it.
     */
    public ArrayList    folderList;
    public ParentPathAdapter parentPathAdapter;
    public DetailFolderAdapter detailAdapter;
    /**
     * May be empty when no card is found. Choosing the SD root then only shows a toast.
     */
    public String    sdCardPath;
    public String    internalRootPath;
    /**
     * Folders from the chosen root down to the current one, and the last element is the folder on
     * screen. parentPathAdapter.items is this same list, so each change must be followed by
     * notifyDataSetChanged.
     */
    public ArrayList pathStack;
    public FilePickerBinding binding;
    public OptionPopup optionPopup;
    /**
     * Set by the first selection toggle. While true, leaving through back or the close button asks
     * for confirmation first.
     */
    public boolean       hasChanges;
    /**
     * 0 for internal storage, 1 for the SD card. The int default of 0 matches the internal root
     * that init loads.
     */
    public int           selectedRootIndex;
    /**
     * Created lazily by the first load's onSubscribe and disposed in onDestroy. This cancels loads
     * that are still pending.
     */
    public CompositeDisposable disposableSet;
    public boolean       rootFlag;

    /**
     * Flips the selection of the row at position and updates the selection list, the row, the
     * subtitle and hasChanges. With four paths selected, a user without premium can still add a
     * fifth. The next add returns before anything changes, so that row stays unselected and is not
     * redrawn.
     */
    public final void toggleItemSelection(int position) {
        FileItem fileItem = this.detailAdapter.getItem(position);
        if (fileItem == null) {
            return;
        }
        if (this.selectedPaths == null) {
            this.selectedPaths = new ArrayList<>();
        }
        boolean selected = !fileItem.isSelected();
        if (selected) {
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            // The flag that a billing-confirmed purchase sets (Analytics.setPremium).
            boolean isPremium = appPreferences.preferences.getBoolean("k_premium", false);
            // Users without premium can select at most five files.
            if (!isPremium && this.selectedPaths.size() == 5) {
                return;
            }
            this.selectedPaths.add(fileItem.path);
        } else {
            // Removes the first entry equal to the file's path.
            this.selectedPaths.remove(fileItem.path);
        }
        // The flag changes only after the list has been updated, so the row and selectedPaths
        // agree. notifyItemChanged redraws just this one row.
        fileItem.setSelected(selected);
        this.detailAdapter.notifyItemChanged(position);
        updateSendInfo();
        if (!this.hasChanges) {
            this.hasChanges = true;
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void updateSendInfo() {
        long totalSize;
        ArrayList<String> arrayList = this.selectedPaths;
        // A null list and an empty list both show the placeholder text.
        if (arrayList == null || arrayList.isEmpty()) {
            ((AppCompatTextView) this.binding.subtitleText).setText(R.string.empty_select_file_send);
            return;
        }
        totalSize = 0L;
        for (String path : this.selectedPaths) {
            File file = new File(path);
            if (file.exists()) {
                totalSize += file.length();
            }
        }
        ((AppCompatTextView) this.binding.subtitleText).setText(getString(R.string.send_file_info, Integer.valueOf(this.selectedPaths.size()), StringResources.formatSize(totalSize)));
    }

    /** A breadcrumb entry: goes back to that folder. */
    @Override
    public final void onParentPathClick(String name, int index) {
        navigateToPath(index);
    }

    /** A row: opens a folder, or selects or deselects a file. */
    @Override
    public final void onDetailItemClick(int position) {
        FileItem fileItem = this.detailAdapter.getItem(position);
        if (fileItem != null && fileItem.dir) {
            // The folder is pushed before loadFolder runs, so isCurrentFolder accepts its result
            // when it arrives. A null item falls through to toggleItemSelection, which ignores it.
            this.pathStack.add(fileItem.path);
            this.parentPathAdapter.notifyDataSetChanged();
            loadFolder(fileItem.path);
        } else {
            toggleItemSelection(position);
        }
    }

    /** The root popup's choice: index 0 is internal storage, 1 the SD card. */
    @Override
    public final void onItemSelected(String name, int index) {
        if (this.optionPopup == null) {
            return;
        }
        // Picking the root that is already shown only closes the popup.
        if (index == this.selectedRootIndex) {
            this.optionPopup.dismissPopup();
            return;
        }
        // The SD card option does nothing but warn when no card path was found.
        if (index == 1 && TextUtils.isEmpty(this.sdCardPath)) {
            Toast.makeText(this, R.string.sd_card_desc, Toast.LENGTH_SHORT).show();
            this.optionPopup.dismissPopup();
            return;
        }
        this.selectedRootIndex = index;
        boolean isSelectSdCard = index == 1;
        String pathRoot = isSelectSdCard ? this.sdCardPath : this.internalRootPath;
        this.binding.closeIcon.setImageResource(isSelectSdCard ? R.drawable.ic_folder_root_sd : R.drawable.ic_folder_root);
        // The stack is reset to just the new root. The breadcrumb then shows one entry, and the
        // next back press leaves the screen.
        this.pathStack.clear();
        this.pathStack.add(pathRoot);
        this.parentPathAdapter.notifyDataSetChanged();
        loadFolder(pathRoot);
        this.optionPopup.dismissPopup();
    }

    public final void loadFolder(String pathRoot) {
        // DispatchTask receives this activity and the folder path and produces the listing, which
        // onSuccess casts to a List. Work runs on the io scheduler and the callbacks run on the
        // main thread.
        Single.create(new DispatchTask(this, pathRoot, 13)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Object>() {
            @Override
            public final void onError(Throwable e) {
                e.printStackTrace();
                // A result whose folder is no longer on top of the stack is dropped. For example,
                // if A is opened and the user moves to B before A's listing arrives, A's result is
                // ignored.
                if (!isCurrentFolder(pathRoot)) {
                    return;
                }
                SelectFileTransferActivity selectFileTransferActivity = SelectFileTransferActivity.this;
                ArrayList list = new ArrayList();
                int defaultIndex = DEFAULT_INDEX;
                Objects.requireNonNull(selectFileTransferActivity);
                // On failure, the current folder is shown as empty instead of keeping the previous
                // folder's rows.
                ArrayList folderList = selectFileTransferActivity.folderList = new ArrayList(list);
                DetailFolderAdapter detailFolderAdapter = selectFileTransferActivity.detailAdapter;
                detailFolderAdapter.items = folderList;
                detailFolderAdapter.notifyDataSetChanged();
            }

            @Override
            public final void onSubscribe(Disposable disposable) {
                SelectFileTransferActivity selectFileTransferActivity = SelectFileTransferActivity.this;
                if (selectFileTransferActivity.disposableSet == null) {
                    selectFileTransferActivity.disposableSet = new CompositeDisposable();
                }
                // Registering each subscription lets onDestroy cancel loads that are still
                // running.
                selectFileTransferActivity.disposableSet.add(disposable);
            }

            @Override
            public final void onSuccess(Object obj) {
                if (!isCurrentFolder(pathRoot)) {
                    return;
                }
                List list = (List) obj;
                SelectFileTransferActivity selectFileTransferActivity = SelectFileTransferActivity.this;
                int defaultIndex = DEFAULT_INDEX;
                Objects.requireNonNull(selectFileTransferActivity);
                // Copies the result into a new list, which then serves as both folderList and the
                // adapter's items.
                ArrayList folderList = selectFileTransferActivity.folderList = new ArrayList(list);
                DetailFolderAdapter detailFolderAdapter = selectFileTransferActivity.detailAdapter;
                detailFolderAdapter.items = folderList;
                detailFolderAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean isCurrentFolder(String path) {
        ArrayList stack = this.pathStack;
        // Compares with the top of the stack. It is false when the stack is null or empty.
        return stack != null && !stack.isEmpty() && Objects.equals(path, stack.get(stack.size() - 1));
    }

    /**
     * Inflates the layout and finds each required child view. i always holds the ID being checked,
     * so the exception at the end names the first view that is missing. It then wires both lists,
     * loads the internal root, takes the incoming selection and builds the root popup.
     */
    public final void init() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_select_file_transfer, null, false);
        int i = R.id.cl_toolbar;
        ConstraintLayout toolbarLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.cl_toolbar);
        if (toolbarLayout != null) {
            i = R.id.fl_select_item;
            FrameLayout selectItemFrame = (FrameLayout) ViewFinder.findChildViewById(inflate, R.id.fl_select_item);
            if (selectItemFrame != null) {
                i = R.id.iv_back;
                AppCompatImageView backImage = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_back);
                if (backImage != null) {
                    i = R.id.iv_home;
                    AppCompatImageView homeImage = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_home);
                    if (homeImage != null) {
                        i = R.id.iv_more;
                        AppCompatImageView moreImage = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_more);
                        if (moreImage != null) {
                            i = R.id.ll_header;
                            FrameLayout headerFrame = (FrameLayout) ViewFinder.findChildViewById(inflate, R.id.ll_header);
                            if (headerFrame != null) {
                                i = R.id.ll_return_top;
                                ConstraintLayout returnTopLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.ll_return_top);
                                if (returnTopLayout != null) {
                                    i = R.id.rl_select_item;
                                    RelativeLayout selectItemLayout = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_select_item);
                                    if (selectItemLayout != null) {
                                        i = R.id.rv_detail_folder;
                                        RecyclerView detailFolderList = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rv_detail_folder);
                                        if (detailFolderList != null) {
                                            i = R.id.rv_parent_path;
                                            RecyclerView parentPathList = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rv_parent_path);
                                            if (parentPathList != null) {
                                                i = R.id.tv_cofirm_send;
                                                AppCompatTextView confirmSendText = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_cofirm_send);
                                                if (confirmSendText != null) {
                                                    i = R.id.tv_send_info;
                                                    AppCompatTextView sendInfoText = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_send_info);
                                                    if (sendInfoText != null) {
                                                        i = R.id.tv_title;
                                                        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_title);
                                                        if (titleText != null) {
                                                            // Reached only when all twelve child views were
                                                            // found.
                                                            this.binding = new FilePickerBinding((ConstraintLayout) inflate, toolbarLayout, selectItemFrame, backImage, homeImage, moreImage, headerFrame, selectItemLayout, detailFolderList, parentPathList, confirmSendText, sendInfoText, titleText);
                                                            setContentView(this.binding.getRootView());
                                                            this.detailAdapter = new DetailFolderAdapter(this);
                                                            this.detailAdapter.itemClickListener = this;
                                                            ((RecyclerView) this.binding.listView).setLayoutManager(new LinearLayoutManager(this));
                                                            ((RecyclerView) this.binding.listView).setAdapter(this.detailAdapter);
                                                            ((RecyclerView) this.binding.listView).addItemDecoration(new ItemDecoration(0, 0, (int) getResources().getDimension(R.dimen.dp100)));
                                                            this.parentPathAdapter = new ParentPathAdapter(this, this);
                                                            ((RecyclerView) this.binding.listContainer).setAdapter(this.parentPathAdapter);
                                                            ((RecyclerView) this.binding.listContainer).setLayoutManager(new LinearLayoutManager(this, 0, false));
                                                            ((RecyclerView) this.binding.listContainer).addOnScrollListener(new PathScrollListener(this));
                                                            this.folderList = new ArrayList();
                                                            this.sdCardPath = ExternalCard.getCardPath(false);
                                                            this.internalRootPath = Environment.getExternalStorageDirectory().getPath();
                                                            this.pathStack = new ArrayList();
                                                            // The stack starts at the internal root, which
                                                            // matches selectedRootIndex 0.
                                                            this.pathStack.add(this.internalRootPath);
                                                            ParentPathAdapter adapter = this.parentPathAdapter;
                                                            adapter.items = this.pathStack;
                                                            adapter.notifyDataSetChanged();
                                                            loadFolder(this.internalRootPath);
                                                            Intent intent = getIntent();
                                                            if (intent != null) {
                                                                // Replaces the list with the caller's selection,
                                                                // which may be null. It does not mark any rows,
                                                                // since the adapter is filled only later by
                                                                // loadFolder.
                                                                this.selectedPaths = intent.getStringArrayListExtra("extra_share_path");
                                                                updateSendInfo();
                                                            }
                                                            // The order here must match the indices in
                                                            // onItemSelected: internal storage first, then the
                                                            // SD card.
                                                            ArrayList<String> arrayList = new ArrayList<>();
                                                            arrayList.add(getString(R.string.intenal_storage_title));
                                                            arrayList.add(getString(R.string.sd_card_title));
                                                            this.optionPopup = new OptionPopup(this, this.binding.closeIcon);
                                                            this.optionPopup.wideLayout = true;
                                                            this.optionPopup.multiSelect = false;
                                                            this.optionPopup.options = arrayList;
                                                            this.optionPopup.optionCallback = this;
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
                    }
                }
            }
        }
        // Thrown only when a view lookup above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Asks before leaving with unsaved changes. Accepting finishes without setting a result, so
     * the selection is not returned. Cancelling keeps the screen open.
     */
    public final void confirmExit() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitleText(R.string.save_change_title);
        confirmDialog.setMessageText(R.string.save_change_msg);
        confirmDialog.cancelable = true;
        confirmDialog.setNegativeButtonText(R.string.cta_exit_compress);
        confirmDialog.setPositiveButtonText(R.string.btn_ok);
        confirmDialog.listener = new ConfirmDialog.ConfirmCallback() {
            @Override
            public final void onAccept() {
                confirmDialog.dismiss();
                SelectFileTransferActivity.this.finish();
            }

            @Override
            public final void onCancel() {
                confirmDialog.dismiss();
            }
        };
        confirmDialog.show();
    }

    @Override
    public final void onBackPressed() {
        ArrayList arrayList = this.pathStack;
        // At the root, or with no stack, back leaves the screen, asking first if anything changed.
        if (arrayList == null || arrayList.isEmpty() || this.pathStack.size() == 1) {
            if (this.hasChanges) {
                confirmExit();
            } else {
                super.onBackPressed();
            }
        } else {
            // Goes up one level. For example, the stack [root, A, B] has size 3, so this calls
            // navigateToPath(1), which trims B and loads A.
            navigateToPath(this.pathStack.size() - 2);
        }
    }

    public void onCickRootDir(View view) {
        OptionPopup popup = this.optionPopup;
        // Skips opening the popup again while it is already showing.
        if (popup != null && !popup.isShowing()) {
            this.optionPopup.showPopup(false);
        }
    }

    public void onClickBack(View view) {
        // Unlike system back, the close button leaves from any depth, not only from the root.
        if (this.hasChanges) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    public void onClickMore(View view) {
        ArrayList<String> arrayList = this.selectedPaths;
        // The share dialog opens only when at least one path is selected.
        if (arrayList != null && !arrayList.isEmpty()) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show(getSupportFragmentManager(), this.selectedPaths);
        }
    }

    public void onClickSend(View view) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("extra_share_path", this.selectedPaths);
        // -1 is Activity.RESULT_OK. The extra may be null if nothing was ever selected.
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void onItemRemoved(String path, int action) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
    }

    @Override
    public final void onDestroy() {
        CompositeDisposable disposables = this.disposableSet;
        if (disposables != null) {
            // Cancelling pending loads keeps their callbacks from updating the adapter after the
            // activity is gone.
            disposables.dispose();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Keeps the stack up to and including position and drops the deeper entries, then loads the
     * new top folder. Choosing the folder that is already on top does nothing.
     */
    public final void navigateToPath(int position) {
        ArrayList<String> arrayList = this.pathStack;
        if (arrayList != null && !arrayList.isEmpty()) {
            int size = this.pathStack.size();
            if (position != size - 1) {
                ArrayList<String> removedPaths = new ArrayList<>();
                // The tail is collected first and removed afterwards, because removing by index
                // inside this loop would shift the later entries.
                for (int i = position + 1; i < size; i++) {
                    removedPaths.add((String) this.pathStack.get(i));
                }
                this.pathStack.removeAll(removedPaths);
                this.parentPathAdapter.notifyDataSetChanged();
                ArrayList<String> stack = this.pathStack;
                loadFolder(stack.get(stack.size() - 1));
            }
        }
    }
}
