/*
 * Shows one library page as a list, either compressed files or extracted files depending on
 * compressMode. onCreate builds the adapter and a LibraryActionHelper that is given this fragment.
 * onViewCreated sets up the list and calls updateActionButton to ask the helper for files. The
 * resulting list arrives through showItems, which fills the adapter and switches the empty state.
 * LibraryActivity drives updateActionButton, renameItem and sortItems on both pages.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.library;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.FileItem;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.ClickHandler;
import unnamed.BaseFragment;
import unnamed.ItemTouchHandler;
import unnamed.EmptyStateBinding;
import unnamed.KeyboardUtils;
import unnamed.LayoutBinding;
import androidx.core.content.ContextCompat;
import unnamed.LibraryView;
import unnamed.LibraryActionHelper;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class LibraryListFragment extends BaseFragment implements LibraryView {
    public Context context;
    public List<ListItem> items;
    public LibraryActionHelper actionHelper;
    public LibraryItemAdapter adapter;
    public CompositeDisposable loader;
    public LibraryItemAdapter.OnItemActionListener adapterListener;
    public boolean compressMode;
    public LayoutBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Saved here because onAttach runs before onCreate, which needs context for the helper and
        // the adapter.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        actionHelper = new LibraryActionHelper(context, this);

        adapter = new LibraryItemAdapter(context);
        // The listener is copied once, so adapterListener must already be set when the fragment is
        // created.
        adapter.listener = adapterListener;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutBinding.inflateFilterFile(inflater, container);
        return binding.getRootLayout();
    }

    @Override
    public final void onDetach() {
        if (loader != null) {
            // Disposes whatever work loader still holds before the fragment detaches.
            loader.dispose();
        }
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the normal background; updateEmptyState switches it to transparent when the
        // list is empty.
        binding.getRootLayout().setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_background));
        ((RecyclerView) binding.recyclerView).addItemDecoration(KeyboardUtils.createItemDecoration(context));
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(context));
        ((FrameLayout) binding.layoutSortView).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RecyclerView) binding.recyclerView).addOnItemTouchListener(new ItemTouchHandler(context));
        ((EmptyStateBinding) binding.layoutEmpty).btnAction.setText(compressMode ? R.string.compress_now : R.string.extract_now);
        ((EmptyStateBinding) binding.layoutEmpty).btnAction.setOnClickListener(new ClickHandler(this, 16));
        // The first load happens once the views exist, so showItems can update the empty state.
        updateActionButton();
    }

    public final void updateActionButton() {
        // Does nothing before onCreate has built the helper. The compressed page passes two
        // arguments and the extracted page passes one.
        if (actionHelper != null) {
            if (compressMode) {
                actionHelper.loadFiles(13, 14);
            } else {
                actionHelper.loadFiles(30);
            }
        }
    }

    @Override
    public final void showItems(List<ListItem> list) {
        // The list must not be null, because isEmpty is called on it after the adapter is updated.
        items = list;
        if (adapter != null) {
            adapter.setItems(list);
            adapter.refresh();
        }
        updateEmptyState(list.isEmpty());
    }

    public final void renameItem(String oldPath, String newPath) {
        if (adapter == null) {
            return;
        }
        List<ListItem> items = adapter.items;
        if (items == null || items.isEmpty()) {
            return;
        }
        // Every item has its selection cleared, not only the renamed one. The new name is the last
        // part of newPath; for example "/d/out/b.zip" gives "b.zip".
        for (ListItem item : items) {
            File file = new File(newPath);
            if (TextUtils.equals(item.getPath(), oldPath)) {
                item.setPath(newPath);
                item.setName(file.getName());
            }
            item.setSelected(false);
        }
        // Reapplies the current filter so the visible rows show the changes.
        adapter.updateFilter();
    }

    public final void updateEmptyState(final boolean isEmpty) {
        // Calls made before onCreateView, when binding is still null, change nothing.
        if (binding != null) {
            ((EmptyStateBinding) binding.layoutEmpty).getRootLayout().setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            ((EmptyStateBinding) binding.layoutEmpty).btnAction.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            // An empty list makes the background transparent and shows the empty-state view and
            // its button; otherwise both are hidden.
            binding.getRootLayout().setBackgroundColor(ContextCompat.getColor(context, isEmpty ? R.color.app_color_transparent : R.color.app_color_background));
        }
    }

    public final void sortItems(final int sortType) {
        if (adapter == null) {
            return;
        }
        List<ListItem> items = adapter.items;
        // Returns when the adapter's items list is null or empty, even if allItems has entries.
        if (items == null || items.isEmpty()) return;
        // Sorts the adapter's full list, allItems, and then reapplies the current search text, so
        // the visible rows keep the search and take the new order.
        Collections.sort(adapter.allItems, new FileItem.FileComparator(sortType));
        adapter.filter(adapter.filterText);
    }
}
