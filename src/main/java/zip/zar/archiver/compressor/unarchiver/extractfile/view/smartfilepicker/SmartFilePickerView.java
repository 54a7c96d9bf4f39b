/*
 * A custom LinearLayout that shows the current file selection (the cart) and the actions for it:
 * compress, extract, info, a reorderable list of more actions, and paste controls. The constructor
 * inflates the layout, throws if any required child view is missing, builds the binding, and wires
 * listeners, adapters and two sliding panels that start hidden. The selection map comes from the
 * SelectionStore singleton. updateCartState and refreshFeatures derive the count, preview and
 * feature states from it, and reloadCart swaps in the store's reset map and posts a
 * CartResetEvent. The owner hears about changes through CartManageCallback, and the paste buttons
 * act through the registered paste callback.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.ExFile;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ActionDispatcher2;
import unnamed.Analytics;
import unnamed.CartResetEvent;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler2;
import unnamed.CompressClickListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExtractClickListener;
import unnamed.FileActionHandler;
import unnamed.FileInfoItem;
import unnamed.FileItem;
import unnamed.FileListAdapter;
import unnamed.FilePickerPanelListener;
import unnamed.MoreMenuProvider;
import unnamed.PanelFadeClickListener;
import unnamed.PathUtils;
import unnamed.PickerRefreshListener;
import unnamed.SelectionStore;
import unnamed.SmartFilePickerEditAction;
import unnamed.SmartFilePickerPanelListener;
import unnamed.ViewCartManageBinding;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.FileBrowserActivity;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.ViewLibraryFeature;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreAdapter;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreItemTouchCallback;
import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreObject;

public class SmartFilePickerView extends LinearLayout implements SFPMoreAdapter.OnStartDragListener {

    /**
     * Bound to the main looper; all of its pending callbacks and messages are removed in
     * onDetachedFromWindow.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created in the constructor with the host activity. It runs more-menu actions by ID and
     * handles activity results, and its disposables are disposed on detach.
     */
    public FileActionHandler fileHelper;

    public FileListAdapter cartAdapter;
    public SFPMoreAdapter moreAdapter;
    /**
     * Ordered map from path to item. setCartInfo relies on that order to preview the newest
     * entries, and reloadCart replaces the map with the store's reset one.
     */
    public LinkedHashMap<String, FileItem> selectedFiles;
    public CartManageCallback actionCallback;
    public ViewCartManageBinding binding;
    public Activity activity;
    public ItemTouchHelper touchHelper;
    public boolean moreActionShown;
    /**
     * Checked by handleMoreAction, which leaves edit mode and discards changes before running an
     * action; exitEditMode clears it.
     */
    public boolean editMode;
    /**
     * Order of the more-menu entries. exitEditMode either persists the adapter's order or reloads
     * the saved one, and does neither while this is null or empty.
     */
    public List<SFPMoreObject> moreObjects;

    public void setOnCartManageActionCallback(CartManageCallback callback) {
        this.actionCallback = callback;
    }

    /**
     * The context is cast straight to Activity, so a context that is not an Activity fails with a
     * ClassCastException.
     */
    public SmartFilePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        selectedFiles = SelectionStore.getInstance().getSelectedFiles();

        // Inflated without attaching, so the root is added explicitly and then passed to the
        // binding as a LinearLayout.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_cart_manage, this, false);
        addView(view);

        // Every required child view is looked up; the first missing one is reported below.
        int missingId = R.id.background;
        // missingId is set before each lookup, so a break carries the ID of the view that failed
        // to the throw after the block; the successful path returns at the end of the block and
        // never reaches it.
        bind:
        {
            // background, ll_bottom_cart and view_line_bot are only checked for presence and are
            // not passed to the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.background) == null) break bind;
            missingId = R.id.background_more;
            ConstraintLayout backgroundMore = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.background_more);
            if (backgroundMore == null) break bind;
            missingId = R.id.feature_compress;
            ViewLibraryFeature featureCompress = (ViewLibraryFeature) ViewFinder.findChildViewById(view, R.id.feature_compress);
            if (featureCompress == null) break bind;
            missingId = R.id.feature_extract;
            ViewLibraryFeature featureExtract = (ViewLibraryFeature) ViewFinder.findChildViewById(view, R.id.feature_extract);
            if (featureExtract == null) break bind;
            missingId = R.id.feature_info;
            ViewLibraryFeature featureInfo = (ViewLibraryFeature) ViewFinder.findChildViewById(view, R.id.feature_info);
            if (featureInfo == null) break bind;
            missingId = R.id.fl_show_file;
            FrameLayout flShowFile = (FrameLayout) ViewFinder.findChildViewById(view, R.id.fl_show_file);
            if (flShowFile == null) break bind;
            missingId = R.id.foreground;
            LinearLayout foreground = (LinearLayout) ViewFinder.findChildViewById(view, R.id.foreground);
            if (foreground == null) break bind;
            missingId = R.id.foreground_more;
            ScrollView foregroundMore = (ScrollView) ViewFinder.findChildViewById(view, R.id.foreground_more);
            if (foregroundMore == null) break bind;
            missingId = R.id.iv_slide_view;
            ImageSlideView ivSlideView = (ImageSlideView) ViewFinder.findChildViewById(view, R.id.iv_slide_view);
            if (ivSlideView == null) break bind;
            missingId = R.id.ll_bottom_cart;
            if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom_cart) == null) break bind;
            missingId = R.id.ll_paste_process;
            LinearLayout llPasteProcess = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_paste_process);
            if (llPasteProcess == null) break bind;
            missingId = R.id.rv_cart_file;
            RecyclerView rvCartFile = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_cart_file);
            if (rvCartFile == null) break bind;
            missingId = R.id.rv_more_action;
            RecyclerView rvMoreAction = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_more_action);
            if (rvMoreAction == null) break bind;
            missingId = R.id.sliding_file_selected;
            SlidingUpPanelLayout slidingFileSelected = (SlidingUpPanelLayout) ViewFinder.findChildViewById(view, R.id.sliding_file_selected);
            if (slidingFileSelected == null) break bind;
            missingId = R.id.sliding_more_action;
            SlidingUpPanelLayout slidingMoreAction = (SlidingUpPanelLayout) ViewFinder.findChildViewById(view, R.id.sliding_more_action);
            if (slidingMoreAction == null) break bind;
            missingId = R.id.tv_cancel_paste;
            TextView tvCancelPaste = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cancel_paste);
            if (tvCancelPaste == null) break bind;
            missingId = R.id.tv_cart_info;
            TextView tvCartInfo = (TextView) ViewFinder.findChildViewById(view, R.id.tv_cart_info);
            if (tvCartInfo == null) break bind;
            missingId = R.id.tv_close;
            TextView tvClose = (TextView) ViewFinder.findChildViewById(view, R.id.tv_close);
            if (tvClose == null) break bind;
            missingId = R.id.tv_edit;
            TextView tvEdit = (TextView) ViewFinder.findChildViewById(view, R.id.tv_edit);
            if (tvEdit == null) break bind;
            missingId = R.id.tv_paste;
            TextView tvPaste = (TextView) ViewFinder.findChildViewById(view, R.id.tv_paste);
            if (tvPaste == null) break bind;
            missingId = R.id.view_line_bot;
            if (ViewFinder.findChildViewById(view, R.id.view_line_bot) == null) break bind;

            binding = new ViewCartManageBinding((LinearLayout) view, backgroundMore,
                    featureCompress, featureExtract, featureInfo, flShowFile,
                    foreground, foregroundMore, ivSlideView, llPasteProcess, rvCartFile,
                    rvMoreAction, slidingFileSelected, slidingMoreAction, tvCancelPaste, tvCartInfo,
                    tvClose, tvEdit, tvPaste);
            // Needs the activity field assigned above, and must exist before handleMoreAction or
            // handleActivityResult use it.
            fileHelper = new FileActionHandler(activity);

            tvClose.setOnClickListener(new PickerRefreshListener(this));

            ((ViewLibraryFeature) binding.featureExtract).setOnClickListener(new ExtractClickListener(this));
            ((ViewLibraryFeature) binding.featureCompress).setOnClickListener(new CompressClickListener(this));

            // Info starts selected and enabled; its click handler comes from getClickMore further
            // down.
            ViewLibraryFeature viewFeature = (ViewLibraryFeature) binding.featureInfo;
            viewFeature.setSelected(true);
            viewFeature.setEnabled(true);
            binding.tvCancelPaste.setOnClickListener(new CartManageClickListener(this));
            ((TextView) binding.tvPaste).setOnClickListener(new CartPasteClickListener(this));
            ((FrameLayout) binding.flShowFile).setOnClickListener(getClickFile());

            // The cart list adapter reports file selections to a CartAdapterListener that holds
            // this view.
            cartAdapter = new FileListAdapter(activity);
            cartAdapter.listener = new CartAdapterListener(this);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.rvCartFile.setLayoutManager(linearLayoutManager);
            binding.rvCartFile.setAdapter(cartAdapter);

            ((SlidingUpPanelLayout) binding.slidingFileSelected)
                    .addPanelSlideListener(new SmartFilePickerPanelListener(this));
            ((SlidingUpPanelLayout) binding.slidingFileSelected).setFadeOnClickListener(
                    new PanelFadeClickListener(this, 1));
            ((SlidingUpPanelLayout) binding.slidingFileSelected).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            viewFeature.setOnClickListener(getClickMore());

            // The adapter reports drag starts back to this view through onStartDrag, which hands
            // them to the ItemTouchHelper attached to the same list. Item moves are handled by
            // SFPMoreItemTouchCallback.
            moreAdapter = new SFPMoreAdapter(activity);
            moreAdapter.dragListener = this;
            moreAdapter.itemClickListener = new ActionDispatcher2(this, 16);
            SFPMoreItemTouchCallback callback = new SFPMoreItemTouchCallback(moreAdapter);
            touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView((RecyclerView) binding.rvMoreAction);

            LinearLayoutManager linearLayoutManagerMore = new LinearLayoutManager(activity);
            linearLayoutManagerMore.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) binding.rvMoreAction).setLayoutManager(linearLayoutManagerMore);
            ((RecyclerView) binding.rvMoreAction).setAdapter(moreAdapter);

            ((SlidingUpPanelLayout) binding.slidingMoreAction).addPanelSlideListener(new FilePickerPanelListener(this));
            ((SlidingUpPanelLayout) binding.slidingMoreAction).setFadeOnClickListener(new PanelFadeClickListener(this, 0));
            ((SlidingUpPanelLayout) binding.slidingMoreAction).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            binding.tvEdit.setOnClickListener(new SmartFilePickerEditAction(this));
            // Returning here skips the missing-view exception below.
            return;
        }
        // Reached only through a break. The ID is resolved to its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Re-enables touch on the more panel, takes the adapter out of edit mode and restores the Edit
     * label. With saveChanges true, the adapter's current order becomes moreObjects and is
     * persisted. With false, the saved list is reloaded into the adapter, which discards the
     * reordering.
     */
    public final void exitEditMode(boolean saveChanges) {
        this.editMode = false;
        ((SlidingUpPanelLayout) binding.slidingMoreAction).setTouchEnabled(true);
        moreAdapter.setEditMode(false);
        binding.tvEdit.setText(activity.getString(R.string.edit_action));

        if (moreObjects != null && !moreObjects.isEmpty()) {
            if (saveChanges) {
                // After this assignment, moreObjects refers to the adapter's own items list.
                moreObjects = moreAdapter.items;
                MoreMenuProvider.saveMoreObjects(moreObjects);
            } else {
                moreObjects = MoreMenuProvider.loadMoreObjects();
                moreAdapter.setItems(moreObjects);
            }
        }
        // Runs even when moreObjects is null or empty, so the rows rebind after
        // setEditMode(false).
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a tapped more-menu item. Unsaved edits are discarded first, both panels are hidden,
     * and the owner's onCartUpdated runs. Only then does fileHelper perform the action by the
     * item's ID.
     */
    public static void handleMoreAction(SmartFilePickerView view, SFPMoreObject moreObject) {
        if (view.editMode) {
            view.exitEditMode(false);
        }

        view.hidePanels();

        view.setActionCallback(moreObject.getId());
        view.fileHelper.performAction(moreObject.getId());
    }

    /**
     * Calls onCartUpdated on the registered callback, if there is one.
     */
    private void setActionCallback(int actionId) {
        if (actionCallback != null) {
            actionCallback.onCartUpdated();
        }
    }

    /**
     * Writes count into the folder_item_count text. It then previews up to three entries, scanning
     * the map from its newest key backward, or clears the preview when the selection is null or
     * empty.
     */
    private void setCartInfo(int count) {
        String text = String.format(activity.getString(R.string.folder_item_count), count);
        binding.tvCartInfo.setText(text);

        if (selectedFiles != null && !selectedFiles.isEmpty()) {
            // Preview at most the three most recently added paths.
            LinkedHashMap<String, FileItem> recentFiles = new LinkedHashMap<>();
            // Example: with paths a, b, c, d, e inserted in that order, indices 4, 3 and 2 give a
            // preview of e, d, c, and the size check then stops the loop.
            for (int i = selectedFiles.size() - 1; i >= 0; i--) {
                String[] filePaths = selectedFiles.keySet().toArray(new String[0]);
                String filePath = filePaths[i];
                // An empty key also ends the scan, so entries inserted before it are left out of
                // the preview.
                if (recentFiles.size() >= 3 || TextUtils.isEmpty(filePath)) {
                    break;
                }
                FileItem fileItem = selectedFiles.get(filePath);
                recentFiles.put(filePath, fileItem);
            }
            ((ImageSlideView) binding.ivSlideView).setListPathImage(recentFiles);
        } else {
            ((ImageSlideView) binding.ivSlideView).setListPathImage(new LinkedHashMap<>());
        }
    }

    /**
     * With a null or empty selection, setCartInfo is skipped, so the count text and preview keep
     * their old values; only the feature states are refreshed.
     */
    public final void updateCartState() {
        if (selectedFiles == null || selectedFiles.isEmpty()) {
            refreshFeatures();
            return;
        }

        int itemCount = selectedFiles.size();
        setCartInfo(itemCount);
        refreshFeatures();
    }

    /**
     * A null or empty selection hides the selected-files panel, reports true through
     * onEmptyStateChanged and returns. Otherwise every feature's active and download state is
     * recomputed from the selection and a stored download state.
     */
    public final void refreshFeatures() {
        if (selectedFiles == null || selectedFiles.isEmpty()) {
            ((SlidingUpPanelLayout) binding.slidingFileSelected).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            if (actionCallback != null) {
                actionCallback.onEmptyStateChanged(true);
            }
            return;
        }

        // Gates Extract. It stays true only if every selected path is a directory or passes
        // PathUtils.isArchive, so a single path that is neither turns it false.
        boolean isFileContained = true;
        for (String path : selectedFiles.keySet()) {
            File file = new File(path);
            if (!file.isDirectory() && !PathUtils.isArchive(path)) {
                isFileContained = false;
                break;
            }
        }

        // Read from preferences with a default of 0; zero means no download state applies.
        int downloadState = Analytics.instance.preferences
                .getInt("is_cloud_file_download_state", 0);
        boolean isDownloading = false;
        // The selection is non-empty here, so this is true exactly when downloadState is non-zero
        // and at least one key maps to a non-null item.
        for (String path : selectedFiles.keySet()) {
            final FileItem sourceItem = selectedFiles.get(path);
            if (sourceItem != null && downloadState != 0) {
                isDownloading = true;
                break;
            }
        }

        ((ViewLibraryFeature) binding.featureCompress)
                .setDownloadState(isDownloading && downloadState == 14);
        // Compress is active only when nothing is downloading and the size check below passes.
        // Items that are not FileInfoItem never block it.
        boolean featureActive = false;
        if (!isDownloading) {
            // Active only when no selected file has a size of zero or less.
            boolean hasNoEmptyFile = false;
            if (selectedFiles != null && !selectedFiles.isEmpty()) {
                hasNoEmptyFile = true;
                for (String path : selectedFiles.keySet()) {
                    FileItem fileItem = selectedFiles.get(path);
                    if (fileItem instanceof FileInfoItem && ((FileInfoItem) fileItem).size <= 0L) {
                        hasNoEmptyFile = false;
                        break;
                    }
                }
            }

            if (hasNoEmptyFile) {
                featureActive = true;
            }

        }
        // Each feature shows its download indicator for a different stored value: Compress for 14,
        // Extract for 13, and Info for any non-zero value once isDownloading is set. All three are
        // inactive while downloading.
        ViewLibraryFeature featureCompress = (ViewLibraryFeature) binding.featureCompress;
        featureCompress.setActive(featureActive);
        ((ViewLibraryFeature) binding.featureExtract)
                .setDownloadState(isDownloading && downloadState == 13);
        ((ViewLibraryFeature) binding.featureExtract).setActive(!isDownloading && isFileContained);
        ((ViewLibraryFeature) binding.featureInfo).setDownloadState(isDownloading);
        ((ViewLibraryFeature) binding.featureInfo).setActive(!isDownloading);
        // Reported only after every feature state has been set.
        if (actionCallback != null) {
            actionCallback.onEmptyStateChanged(false);
        }
    }

    /**
     * A panel's state is set only when it is not already hidden. The more panel is closed before
     * the selected-files panel.
     */
    public final void hidePanels() {
        if (((SlidingUpPanelLayout) binding.slidingMoreAction).getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            ((SlidingUpPanelLayout) binding.slidingMoreAction).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }

        if (((SlidingUpPanelLayout) binding.slidingFileSelected).getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            ((SlidingUpPanelLayout) binding.slidingFileSelected).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Reached through moreAdapter.dragListener; the holder is passed to the ItemTouchHelper
     * attached to the more list.
     */
    @Override
    public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }

    /**
     * Called by both paste buttons after they act. It clears the flag, hides the paste-progress
     * row and resets the whole cart through reloadCart.
     */
    public final void hideMorePanel() {
        moreActionShown = false;
        ((LinearLayout) binding.llPasteProcess).setVisibility(View.GONE);
        reloadCart();
    }

    /**
     * Drops pending main-thread work and disposes fileHelper's subscriptions when the view leaves
     * the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (fileHelper != null && fileHelper.disposables != null) {
            fileHelper.disposables.dispose();
        }
    }

    /**
     * Replaces the selection with the store's reset map and calls onCartReset. It then writes a
     * count of 0, recomputes the features (hiding the panel and reporting empty if the new map is
     * empty) and posts a CartResetEvent on the default EventBus.
     */
    public final void reloadCart() {
        selectedFiles = SelectionStore.getInstance().resetSelectedFiles();
        if (actionCallback != null) {
            actionCallback.onCartReset();
        }
        setCartInfo(0);
        refreshFeatures();
        EventBus.getDefault().post(new CartResetEvent());
    }

    /**
     * Does nothing without a fileHelper or when its activity is a FileBrowserActivity. ExFile gets
     * the result first; fileHelper handles it only when ExFile does not consume it, and any
     * exception it throws is printed and swallowed.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileHelper == null || fileHelper.activity instanceof FileBrowserActivity) {
            return;
        }
        // Stays empty when fileHelper has no selection or the file at its first path does not
        // exist.
        String basePath = "";

        if (TextUtils.isEmpty(basePath)) {
            if (fileHelper.selectedFiles != null && !fileHelper.selectedFiles.isEmpty()) {
                String[] keys = fileHelper.selectedFiles.keySet().toArray(new String[0]);
                // Only the first key of fileHelper's own selection is used, and its parent folder
                // becomes the base path.
                String firstSelectedPath = keys[0];
                File file = new File(firstSelectedPath);
                if (file.exists()) {
                    basePath = file.getParent();
                }
            }
        }

        // A true return means ExFile consumed the result, so fileHelper never sees it.
        if (ExFile.onActivityResultByPath(fileHelper.activity, requestCode, resultCode, data,
                basePath)) {
            return;
        }

        try {
            fileHelper.handleActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets other classes reach the private setActionCallback.
     */
    public static void invokeActionCallback(SmartFilePickerView view, int actionId) {
        view.setActionCallback(actionId);
    }

    /**
     * onCartReset comes from reloadCart, and onCartUpdated comes just before a more action runs.
     * onEmptyStateChanged comes from refreshFeatures: true for a null or empty selection, false
     * once the feature states are set.
     */
    public interface CartManageCallback {
        void onPathChanged(String path);

        void onCartReset();

        void onCartUpdated();

        void onEmptyStateChanged(boolean isEmpty);
    }

    /**
     * The paste buttons cast the stored value to unnamed.PasteStateCallback to reach its browser,
     * so a registered object must be of that type.
     */
    public interface PasteStateCallback {

    }

    /**
     * While null, both paste buttons only hide the more panel and reset the cart.
     */
    public PasteStateCallback pasteStateCallback;

    public void setOnCartPasteStateCallback(PasteStateCallback callback) {
        pasteStateCallback = callback;
    }

    /**
     * Listener for the fl_show_file area.
     */
    private OnClickListener getClickFile() {
        return new ClickDispatcher(this, 14);
    }

    /**
     * Listener for the Info feature.
     */
    private OnClickListener getClickMore() {
        return new ClickHandler2(this, 22);
    }

}
