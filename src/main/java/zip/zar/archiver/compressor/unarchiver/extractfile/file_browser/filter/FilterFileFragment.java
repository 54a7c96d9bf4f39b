/*
 * Shows one tab's list of items inside FilterFileActivity, either as a 3-column grid or a
 * single-column list, with an empty-state view when there is nothing to show. It also syncs each
 * item's checked flag with the shared SelectionStore. onAttach keeps the context, onCreate builds
 * the adapter with it, and onViewCreated attaches the adapter and, if the host activity has
 * already loaded, pulls this tab's list from it. The listener is cast to FilterFileActivity
 * throughout, and the fragment reports its empty state to it per tabIndex. tabIndex and viewMode
 * are read but never assigned here, so the host must set them before the view is created.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.ListItem;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.ClickHandler;
import androidx.core.content.ContextCompat;
import unnamed.DisplayUtils2;
import unnamed.EmptyStateBinding;
import unnamed.FileItem;
import unnamed.ItemDecoration;
import unnamed.LayoutBinding;
import unnamed.ItemTouchHandler;
import unnamed.SelectionStore;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class FilterFileFragment extends BaseFragment implements FilterAdapter.SelectionListener {

    public LayoutBinding binding;
    public FilterAdapter adapter;
    public FilterListener listener;
    /**
     * Slot of this fragment in the activity's fragments and fragmentEnabled arrays, and the tab
     * number passed to updateEmptyView.
     */
    public int tabIndex;
    public List<ListItem> items;
    public Context context;
    /**
     * Values 1 and 2 give a grid layout and a transparent background; any other value gives a
     * list.
     */
    public int viewMode;

    /**
     * Shows the empty view and picks the background: transparent when empty or when viewMode is 1
     * or 2, otherwise the app background. Then it tells the host which tab is empty; for example,
     * isEmpty false with viewMode 0 gives app_color_background.
     */
    public final void updateEmptyState(boolean isEmpty) {
        ((EmptyStateBinding) binding.layoutEmpty).getRoot()
                .setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // context is null until onAttach, so the color lookup is skipped before then.
        if (context != null)
            binding.getRootLayout().setBackgroundColor(ContextCompat.getColor(context, isEmpty || viewMode == 1 || viewMode == 2 ? R.color.app_color_transparent : R.color.app_color_background));
        if (listener != null) {
            ((FilterFileActivity) listener).updateEmptyView(isEmpty, tabIndex);
        }
    }

    /**
     * Returns before onAttach or onCreate have run. Each call builds a fresh layout manager, 3
     * columns in grid mode and 1 otherwise, sets the adapter's gridMode flag and redraws every
     * row.
     */
    public final void setGridMode(boolean isGridMode) {
        if (adapter == null||context==null) return;
        ((RecyclerView) binding.recyclerView).setLayoutManager(isGridMode ?
                new GridLayoutManager(context, 3) :
                new LinearLayoutManager(context));
        adapter.gridMode = isGridMode;
        adapter.notifyDataSetChanged();
    }

    /**
     * Has three cases. With no items it only reports the tab as empty. With an empty store it
     * clears every flag. Otherwise an item is selected exactly when its path is a key in the
     * store. The last two cases end by refreshing the select-all icon.
     */
    public final void restoreSelections() {
        var selectedItems = SelectionStore.getInstance().getSelectedFiles();
        if (items == null || items.isEmpty() || adapter == null) {
            if (listener != null)
                ((FilterFileActivity) listener).updateEmptyView(true, tabIndex);
            return;
        }
        if (selectedItems == null || selectedItems.isEmpty()) {
            for (var item : items) item.selected = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    ((FilterFileActivity) listener).updateEmptyView(adapter.getItemCount() == 0, tabIndex);
                }
            }
            updateSelectAllIcon(areAllSelected());
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Every entry must be a FileItem, or this cast throws ClassCastException.
            var item = (FileItem) items.get(i);
            // Example: store keys {"/a.pdf"} with items /a.pdf and /b.pdf selects only the first,
            // so areAllSelected is false and the icon shows unselected.
            item.setSelected(selectedItems.containsKey(item.getPath()));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (listener != null) {
                ((FilterFileActivity) listener).updateEmptyView(adapter.getItemCount() == 0, tabIndex);
            }
        }
        updateSelectAllIcon(areAllSelected());
    }

    /**
     * Declares no methods; callers cast the listener to FilterFileActivity, so that is the only
     * type that works here.
     */
    public interface FilterListener {}

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, so the same adapter and its items survive when
        // the view is destroyed and rebuilt.
        adapter = new FilterAdapter(context);
        adapter.listener = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutBinding.inflateFilterFile(inflater, container);
        return binding.getRootLayout();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivSelectAll.setOnClickListener(new ClickHandler(this, 13));
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        // Bottom spacing for the decoration is a third of the navigation bar height, given
        // together with a 10dp gap.
        int navigationBarHeight = DisplayUtils2.getNavigationBarHeight(context) / 3;
        int dpValue = (int) getResources().getDimension(R.dimen.dp10);
        if (viewMode == 1 || viewMode == 2) { // grid mode
            var gridLayoutManager = new GridLayoutManager(context, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // An item whose view type is -1 spans all 3 columns and any other spans 1, so
                    // three ordinary items share a row.
                    var type = adapter.getItemViewType(position);
                    return type == -1 ? 3 : 1;
                }
            });
            ((RecyclerView) binding.recyclerView).setLayoutManager(gridLayoutManager);
            ((RecyclerView) binding.recyclerView).addItemDecoration(new ItemDecoration(3, dpValue, navigationBarHeight));
            ((FrameLayout) binding.layoutSortView).setVisibility(View.GONE); // hide kind of sort/view
            if (context != null) {
                binding.getRootLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_transparent));
            }
        } else {
            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(context));
            ((RecyclerView) binding.recyclerView).addItemDecoration(new ItemDecoration(0, dpValue, navigationBarHeight));
        }
        ((RecyclerView) binding.recyclerView).addOnItemTouchListener(new ItemTouchHandler(context));
        ((EmptyStateBinding) binding.layoutEmpty).btnAction.setVisibility(View.GONE);
        // Marks this tab as ready. If the activity has not loaded its data yet, the method returns
        // and the list stays unfilled.
        if (listener != null) {
            FilterFileActivity activity = (FilterFileActivity) listener;
            activity.fragmentEnabled[tabIndex] = true;
            if (!activity.loaded) {
                return;
            }
            // Type 11 has five tabs: all, pdf, word, excel and ppt items.
            if (activity.browserType == 11) {
                // Only the branch matching tabIndex runs, so each tab fetches its own list. The
                // call goes through activity.fragments, so it has no effect while that slot is
                // still null.
                if (tabIndex == 0) {
                    if (activity.fragments[0] != null) {
                        activity.fragments[0].setItems(activity.allItems);
                        activity.fragments[0].setGridMode(activity.gridMode);
                    }
                }

                if (tabIndex == 1) {
                    if (activity.fragments[1] != null) {
                        activity.fragments[1].setItems(activity.pdfItems);
                        activity.fragments[1].setGridMode(activity.gridMode);
                    }
                }
                if (tabIndex == 2) {
                    if (activity.fragments[2] != null) {
                        activity.fragments[2].setItems(activity.wordItems);
                        activity.fragments[2].setGridMode(activity.gridMode);
                    }
                }
                if (tabIndex == 3) {
                    if (activity.fragments[3] != null) {
                        activity.fragments[3].setItems(activity.excelItems);
                        activity.fragments[3].setGridMode(activity.gridMode);
                    }
                }
                if (tabIndex == 4) {
                    if (activity.fragments[4] != null) {
                        activity.fragments[4].setItems(activity.pptItems);
                        activity.fragments[4].setGridMode(activity.gridMode);
                    }
                }
            } else {
                // For these types, tab 0 gets mediaFiles.first and tab 1 gets mediaFiles.second;
                // grid mode is not reapplied here.
                if (activity.browserType == 1 || activity.browserType == 2) {
                    if (tabIndex == 0) {
                        if (activity.fragments[0] != null) {
                            activity.fragments[0].setItems(activity.mediaFiles.first);
                        }
                    }
                    if (tabIndex == 1) {
                        if (activity.fragments[1] != null) {
                            activity.fragments[1].setItems(activity.mediaFiles.second);
                        }
                    }
                } else {
                    // browse tab
                    if (activity.fragments[0] != null && activity.fragmentEnabled[0]) {
                        activity.fragments[0].setItems(activity.allItems);
                        activity.fragments[0].setGridMode(activity.gridMode);
                    }
                }
            }
        }
    }

    /**
     * A null or empty list only shows the empty state; this.items and the adapter keep whatever
     * they held before.
     */
    public final void setItems(List<ListItem> items) {
        if (items == null || items.isEmpty()) {
            updateEmptyState(true);
            return;
        }
        this.items = items;
        updateEmptyState(false);
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    public final void updateSelectAllIcon (boolean isSelectAll) {
        binding.ivSelectAll.setSelected(isSelectAll);
    }

    /**
     * Reads the adapter's list rather than this.items. It returns false for an empty list, so an
     * empty tab never shows select-all as checked.
     */
    public final boolean areAllSelected() {
        if (adapter == null) {
            return false;
        }
        var items = adapter.items;
        if (items == null || items.isEmpty()) {
            return false;
        }
        for (var unzipItem : items) {
            if (!unzipItem.selected) {
                return false;
            }
        }
        return true;
    }

}
