/*
 * Keeps two lists. allItems is the list last handed to setItems, and items is a new list that
 * updateFilter rebuilds from allItems whenever setItems or filter runs; items is what the
 * RecyclerView shows. Row checks write straight into SelectionStore's shared map keyed by path,
 * and refresh reads that map back, so every list using the store agrees on one selection.
 * onBindViewHolder calls bindItem after filling the standard views, then sends check, click and
 * long-click events to the other hooks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the file lists (item_file_list rows). allItems is the whole list, items the rows shown
 * after the name filter filterText. Subclasses get the bind, click and check of each row.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
    public final Context context;
    public List allItems;
    public List items = new ArrayList();
    public List filterResults;
    public String filterText = "";
    /**
     * When this is true, onBindViewHolder hides each row's check view, and the change shows only
     * on rows bound after it is set.
     */
    public boolean hideCheckBoxes;
    public boolean loading;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public void bindItem(FileItem item) {
    }

    public void onItemClicked(FileItem item) {
    }

    public void onItemChecked(FileItem item, int position, boolean checked) {
    }

    public void onItemLongClick(FileItem item) {
    }

    public final void setItems(List list) {
        allItems = list;
        updateFilter();
    }

    public final void filter(String text) {
        // A null text is stored as empty, which shows every item.
        filterText = text == null ? "" : text;
        updateFilter();
    }

    /** Shows the items of allItems whose name holds filterText, ignoring case. */
    public final void updateFilter() {
        // A new list is built each time instead of clearing the old one, and a null allItems
        // leaves the view empty.
        items = new ArrayList();
        if (allItems != null) {
            for (Object o : allItems) {
                FileItem item = (FileItem) o;
                // Worked example: filterText "PDF" keeps "report.pdf" because both sides are
                // lowercased, while an item with a null name shows only while the filter is empty.
                if (TextUtils.isEmpty(filterText) || (item.name != null && item.name.toLowerCase().contains(filterText.toLowerCase()))) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Takes each row's check from the shared selection. */
    public final void refresh() {
        for (Object o : items) {
            FileItem item = (FileItem) o;
            // Only rows in items, the filtered ones, are updated, so rows of allItems hidden by
            // the filter keep their old flag.
            item.selected = SelectionStore.getInstance().getSelectedFiles().containsKey(item.path);
        }
        notifyDataSetChanged();
    }

    /** Unchecks every row and drops it from the shared selection. */
    public final void clearSelection() {
        for (Object o : items) {
            FileItem item = (FileItem) o;
            item.selected = false;
            // Paths of rows hidden by the filter stay in the shared selection.
            SelectionStore.getInstance().getSelectedFiles().remove(item.path);
        }
        notifyDataSetChanged();
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(FileItemBinding.inflate(LayoutInflater.from(context), parent));
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        FileItem item = (FileItem) items.get(position);
        FileItemBinding binding = holder.binding;
        binding.ivSelectStage.setText(item.name);
        // Folders get an empty size text, and files get their size as formatted by
        // StringResources.
        binding.ivAvatarThumb.setText(item.dir ? "" : StringResources.formatSize(item.size));
        binding.clItemFile.setImageResource(KeyboardUtils.getIconResource(item.type));
        binding.cpbDownloading.setSelected(item.selected);
        binding.cpbDownloading.setVisibility(hideCheckBoxes ? View.GONE : View.VISIBLE);
        // itemViewGroup is hidden before bindItem runs, so a subclass can show it again for its
        // own rows.
        binding.itemViewGroup.setVisibility(View.GONE);
        bindItem(item);
        binding.cpbDownloading.setOnClickListener(v -> {
            item.selected = !item.selected;
            if (item.selected) {
                // As the screens' select-all does: an archive entry with itself, a file with null.
                SelectionStore.getInstance().getSelectedFiles()
                        .put(item.path, item instanceof FileInfoItem ? item : null);
            } else {
                SelectionStore.getInstance().getSelectedFiles().remove(item.path);
            }
            // getAdapterPosition is read at click time because the row's position can change after
            // it is bound.
            onItemChecked(item, holder.getAdapterPosition(), item.selected);
            notifyItemChanged(holder.getAdapterPosition());
        });
        binding.rootView.setOnClickListener(v -> onItemClicked(item));
        binding.rootView.setOnLongClickListener(v -> {
            onItemLongClick(item);
            return true;
        });
    }

    @Override
    public final int getItemCount() {
        // A null items counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Keeps the inflated row binding with its holder, so onBindViewHolder reaches the row's views
     * without looking them up again.
     */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final FileItemBinding binding;

        public ItemHolder(FileItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
