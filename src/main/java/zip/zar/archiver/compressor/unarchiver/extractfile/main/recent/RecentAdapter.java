/*
 * Feeds a RecyclerView a flat list that mixes FileGroup header rows with ListItem file rows. Data
 * moves from allItems through filter into filteredItems, then regroupItems buckets those files
 * into groupedItems as TODAY or THIS_WEEK and flattens them into displayItems, header first.
 * updateSelectedItems then rebuilds selectedByCategory from the SelectionStore paths and refreshes
 * the whole list. The view-type, holder-creation and binding methods all index displayItems, so it
 * has to be rebuilt before that refresh.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.recent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralnevex.rar.ListItem;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.StringResources;
import unnamed.KeyboardUtils;
import androidx.core.content.ContextCompat;
import unnamed.DateFormatter;
import unnamed.EventRecord;
import unnamed.FileGroup;
import unnamed.FileItemBinding;
import unnamed.GroupSelectListener;
import unnamed.HeaderItemBinding;
import unnamed.SelectionStore;
import unnamed.TextFormatter;
import unnamed.TextNormalizer;
import unnamed.ViewFinder;
import unnamed.WorkspaceAdapter;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ListItem> allItems = new ArrayList<>();
    /**
     * Raw map from a FileGroup to its list of ListItem, replaced on each regroupItems call;
     * entries are cast back on read.
     */
    public HashMap groupedItems = new HashMap<>();
    /**
     * Files matching the current query, in allItems order; RecentActivity compares the selection
     * count against its size.
     */
    public ArrayList<ListItem> filteredItems = new ArrayList<>();
    /**
     * Rows by adapter position: a FileGroup is a header row, a ListItem a file row.
     */
    public ArrayList<Object> displayItems = new ArrayList<>();
    /**
     * Per group, the files counted as selected; headers compare its list size with the group's
     * size to show select-all.
     */
    public HashMap<Object, List<ListItem>> selectedByCategory = new HashMap<>();

    public final Context context;
    public Callback listener;
    /**
     * Optional child records keyed by file path; a file row gets a horizontal child list only when
     * its path is a key here.
     */
    public HashMap<String, List<EventRecord>> childrenByPath;

    public RecentAdapter(Context mContext) {
        context = mContext;
    }

    public interface Callback {}

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final FileItemBinding binding;
        public ListItem item;

        public ItemViewHolder(FileItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final RecentAdapter adapter = RecentAdapter.this;
        public final HeaderItemBinding binding;

        public HeaderViewHolder(HeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Adds or removes one file in a group's selected list, creating the list on first use and
     * putting it back each time so a new list is stored. Adding the same file twice keeps two
     * entries, and removal drops just one.
     */
    public final void setItemSelectedInCategory(FileGroup categoryObj, ListItem listItem, boolean isSelected) {
        List<ListItem> selectedFileListInCategory = selectedByCategory.get(categoryObj);
        if (selectedFileListInCategory == null) {
            selectedFileListInCategory = new ArrayList<>();
        }
        if (isSelected) {
            selectedFileListInCategory.add(listItem);
        } else {
            selectedFileListInCategory.remove(listItem);
        }
        selectedByCategory.put(categoryObj, selectedFileListInCategory);
    }

    /**
     * A non-empty query keeps files whose lowercased, TextNormalizer-normalized name contains the
     * lowercased query; a file whose name handling throws is printed and skipped. An empty or null
     * query restores all of allItems. A non-empty query with no items rebuilds and refreshes
     * nothing; otherwise both paths regroup and call updateSelectedItems, which notifies the view.
     */
    public final void filter(String textSearched) {
        if (!TextUtils.isEmpty(textSearched)) {
            textSearched = textSearched.toLowerCase();
            if (allItems != null && allItems.size() > 0) {
                filteredItems = new ArrayList<>();
                for (ListItem rcFile : allItems) {
                    try {
                        final String name = TextNormalizer.normalize(rcFile.name.toLowerCase());
                        if (name.contains(textSearched)) {
                            filteredItems.add(rcFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                regroupItems();
                updateSelectedItems();
            }
        } else {
            filteredItems = new ArrayList<>();
            if (allItems != null) {
                filteredItems.addAll(allItems);
            }
            regroupItems();
            updateSelectedItems();
        }
    }

    /**
     * Returns 1 for a file row and 2 for anything else; onCreateViewHolder builds a header holder
     * for 2.
     */
    @Override
    public final int getItemViewType(int i) {
        if (displayItems.get(i) instanceof ListItem) return 1;
        else return 2;
    }

    /**
     * Rebuilds groupedItems and displayItems from filteredItems; with no filtered files both stay
     * empty and the list shows no rows.
     */
    public final void regroupItems() {
        groupedItems = new HashMap<>();
        displayItems = new ArrayList<>();
        if (filteredItems != null && !filteredItems.isEmpty()) {
            FileGroup fileGroup = null;
            for (ListItem fileItem : filteredItems) {
                // Today's start is now with hour, minute and second zeroed, the millisecond field
                // left as is. A file is TODAY when mtime minus that start lies strictly between 0
                // and 86,400,000 ms: one at 01:00 gives 3,600,000 and is TODAY, while one from
                // yesterday gives a negative gap and lands in THIS_WEEK.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long milisInVN = calendar.getTimeInMillis();
                long mod = fileItem.mtime - milisInVN;
                if (mod > 0 && mod < 24L * 60L * 60L * 1000L) {
                    addToGroup(FileGroup.TODAY, fileItem);
                } else {
                    addToGroup(FileGroup.THIS_WEEK, fileItem);
                }
            }
            FileGroup groupToday = null;
            FileGroup groupThisWeek = null;

            // HashMap key order is not fixed, so groups are picked out by name and any FileGroup
            // not named TODAY is taken as the second group. Today's header and files are then
            // added first, each group keeping filteredItems order.
            for (Object o : groupedItems.keySet()) {
                if (o instanceof FileGroup) {
                    fileGroup = (FileGroup) o;
                    if (TextUtils.equals(fileGroup.name(), "TODAY")) {
                        groupToday = fileGroup;
                    } else {
                        groupThisWeek = fileGroup;
                    }
                }
            }

            if (groupToday != null) {
                displayItems.add(groupToday);
                displayItems.addAll((Collection<?>) groupedItems.get(groupToday));
            }

            if (groupThisWeek != null) {
                displayItems.add(groupThisWeek);
                displayItems.addAll((Collection<?>) groupedItems.get(groupThisWeek));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Header rows: select-all is on when the selected list and the file list both exist and
        // match in size, e.g. 3 of 3 gives true, 2 of 3 false. The title formats the group's
        // string resource with the file count, 0 when the group is absent, and the click listener
        // captures this select-all state with the group and position.
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            FileGroup categoryObj = (FileGroup) displayItems.get(position);
            List<ListItem> selectedFileListInCategory = selectedByCategory.get(categoryObj);
            List<ListItem> fileListInCategory = (List<ListItem>) groupedItems.get(categoryObj);
            boolean isSelected = selectedFileListInCategory != null && fileListInCategory != null && selectedFileListInCategory.size() == fileListInCategory.size();
            String title = context.getString(
                    categoryObj.titleRes,
                    fileListInCategory == null ? 0 : fileListInCategory.size()
            );

            ((TextView) holder.binding.tvTitleHeader).setText(TextFormatter.format(title));
            ((AppCompatImageView) holder.binding.ivSelectedAll).setOnClickListener(new GroupSelectListener(holder, isSelected, categoryObj, position));
        } else {
            // File rows: a null entry leaves the holder untouched. Selection is looked up in the
            // list for the file's own group, which addToGroup set.
            ItemViewHolder holderItem = (ItemViewHolder) viewHolder;
            ListItem fileItem = (ListItem) displayItems.get(position);
            if (fileItem == null) {
                return;
            }
            holderItem.item = fileItem;
            boolean isSelected = false;
            if (selectedByCategory != null) {
                List<ListItem> selectedList = selectedByCategory.get(fileItem.getFileGroup());
                isSelected = selectedList != null && selectedList.contains(holderItem.item);
            }
            holderItem.item.setSelected(isSelected);
            final int iconRes = KeyboardUtils.getIconResource(fileItem.type);
            // Types 1 and 2 are images and videos, 4 is an APK
            Glide.with(context).clear(holderItem.binding.clItemFile);
            if (fileItem.getType() == 1 || fileItem.getType() == 2) {
                Glide.with(context).load(fileItem.getPath()).override(65, 65).placeholder(fileItem.getType() == 1 ? R.drawable.ic_file_image : R.drawable.ic_file_video).into(holderItem.binding.clItemFile);
                holderItem.binding.clItemFile.setBackgroundResource(R.drawable.bg_image_border);
            } else if (fileItem.getType() == 4) {
                holderItem.binding.clItemFile.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_transparent));
                Drawable apkIcon = KeyboardUtils.getApkIcon(context, fileItem.getPath());
                if (apkIcon != null) {
                    holderItem.binding.clItemFile.setImageDrawable(apkIcon);
                } else {
                    holderItem.binding.clItemFile.setImageResource(R.drawable.ic_file_apk);
                }
            } else {
                holderItem.binding.clItemFile.setImageResource(iconRes);
                holderItem.binding.clItemFile.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color_transparent));
            }
            holderItem.binding.btRemove.setBackgroundColor(ContextCompat.getColor(context, fileItem.isSelected() ? R.color.app_color_background_selected : R.color.app_color_transparent));
            holderItem.binding.ivSelectStage.setText(fileItem.getName());
            holderItem.binding.ivAvatarThumb.setText(StringResources.formatSize(fileItem.getSize()) + "  |  " + DateFormatter.format(fileItem.getMtime()));
            holderItem.binding.cpbDownloading.setSelected(fileItem.isSelected());
            holderItem.binding.btRemove.setBackgroundColor(ContextCompat.getColor(context, fileItem.isSelected() ? R.color.app_color_background_selected : R.color.app_color_transparent));
            View selectView = holderItem.binding.cpbDownloading;
            View itemRoot = holderItem.binding.rootView;
            if (selectView != null) {
                selectView.setOnClickListener(new ToggleRecentItem(this, holderItem.item, position));
            }
            if (itemRoot != null) {
                itemRoot.setOnClickListener(new PositionAction(this, position));
            }
            // Holders are recycled, so each branch that reaches the child list sets its
            // visibility: shown with a fresh horizontal WorkspaceAdapter when childrenByPath holds
            // the path, hidden otherwise.
            if (childrenByPath != null && !childrenByPath.isEmpty()) {
                RecyclerView childList = holderItem.binding.itemViewGroup;
                String path = fileItem.path;
                if (childList != null) {
                    if (!TextUtils.isEmpty(path)) {
                        if (childrenByPath != null && !childrenByPath.isEmpty() && childrenByPath.containsKey(path)) {
                            LinearLayoutManager manager = new LinearLayoutManager(context);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            WorkspaceAdapter childAdapter = new WorkspaceAdapter(context);
                            childAdapter.setItems(childrenByPath.get(path));
                            childList.setLayoutManager(manager);
                            childList.setAdapter(childAdapter);
                            childList.setVisibility(View.VISIBLE);
                            // Returning here skips the hide call below, reached for empty paths or
                            // paths without children.
                            return;
                        }
                    }
                    childList.setVisibility(View.GONE);
                }
            } else {
                holderItem.binding.itemViewGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 2 builds a header holder by checking its four required views in turn, with missingId
     * naming the first absent one; other types inflate a file row through FileItemBinding.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 2) {
            View viewHeader = inflater.inflate(R.layout.item_header_recent_file, viewGroup, false);
            // Tracks the view being looked up so a missing one can be reported by name
            int missingId = R.id.iv_selected_all;
            AppCompatImageView ivSelectedAll = (AppCompatImageView) ViewFinder.findChildViewById(viewHeader, R.id.iv_selected_all);
            if (ivSelectedAll != null) {
                missingId = R.id.tv_title_header;
                TextView tvTitleHeader = (TextView) ViewFinder.findChildViewById(viewHeader, R.id.tv_title_header);
                if (tvTitleHeader != null) {
                    missingId = R.id.view_line;
                    View viewLine = ViewFinder.findChildViewById(viewHeader, R.id.view_line);
                    if (viewLine != null) {
                        missingId = R.id.view_line2;
                        View viewLine2 = ViewFinder.findChildViewById(viewHeader, R.id.view_line2);
                        if (viewLine2 != null) {
                            HeaderItemBinding binding = new HeaderItemBinding((ConstraintLayout) viewHeader, ivSelectedAll, tvTitleHeader, viewLine, viewLine2, 0);
                            return new HeaderViewHolder(binding);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(viewHeader.getResources().getResourceName(missingId)));
        }
        final FileItemBinding binding = FileItemBinding.inflate(inflater, viewGroup);
        return new ItemViewHolder(binding);
    }

    /**
     * Rebuilds selectedByCategory from scratch, replacing what addToGroup recorded, then refreshes
     * every row. A file counts as selected when its path is a key of the SelectionStore map, e.g.
     * two of a group's five files in the store give that group a two-item list. With groupedItems
     * null it returns without refreshing.
     */
    public final void updateSelectedItems() {
        if (groupedItems == null) {
            return;
        }
        selectedByCategory = new HashMap<>();
        AbstractMap selectedMap = SelectionStore.getInstance().getSelectedFiles();
        for (Object key : groupedItems.keySet()) {
            List<ListItem> fileList = (List<ListItem>) groupedItems.get(key);
            if (fileList != null) {
                List<ListItem> selectedFileListInCategory = new ArrayList<>();
                for (ListItem fileItem : fileList) {
                    if (selectedMap.containsKey(fileItem.getPath())) {
                        selectedFileListInCategory.add(fileItem);
                    }
                }
                selectedByCategory.put(key, selectedFileListInCategory);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the file to its group's list, creating the list on first use, and tags the file with
     * the group so binding can find its selection list. A file whose selected flag is already set
     * is also recorded in selectedByCategory.
     */
    public final void addToGroup(Object categoryObj, ListItem listItem) {
        List<ListItem> fileList = (List<ListItem>) groupedItems.get(categoryObj);
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        listItem.setFileGroup(categoryObj);
        fileList.add(listItem);
        if (listItem.isSelected()) {
            setItemSelectedInCategory((FileGroup) categoryObj, listItem, true);
        }
        groupedItems.put(categoryObj, fileList);
    }

    /**
     * Counts headers and files together, since displayItems holds both.
     */
    @Override
    public final int getItemCount() {
        return displayItems == null ? 0 : displayItems.size();
    }
}
