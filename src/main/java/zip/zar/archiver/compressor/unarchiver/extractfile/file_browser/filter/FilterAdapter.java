/*
 * Renders a mixed list of ListItem entries with a row layout chosen per entry: date headers,
 * folder groups, image and video tiles, plain file rows, grid cells, and zero-size rows for null
 * entries. getItemViewType maps each entry to a view-type code, onCreateViewHolder turns that code
 * into a holder, and onBindViewHolder fills the holder according to its class. Every clickable row
 * gets a fresh SelectClickListener and OpenClickListener that carry its position and reach the
 * owning fragment through the listener field. items, subItems and gridMode are mutable state set
 * from outside the adapter.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.file_browser.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnevex.rar.ListItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.StringResources;
import unnamed.ArchiveItem;
import androidx.core.content.ContextCompat;
import unnamed.DateFormatter;
import unnamed.DisplayUtils2;
import unnamed.EventRecord;
import unnamed.FileItem;
import unnamed.FileItemBinding;
import unnamed.MediaItemBinding;
import unnamed.GridItemBinding;
import unnamed.HeaderBinding;
import unnamed.KeyboardUtils;
import unnamed.ViewFinder;
import unnamed.WorkspaceAdapter;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view-type codes for isNormalView entries in list and grid layout. They are
     * kept apart from the item type codes, which getItemViewType returns unchanged for all other
     * entries.
     */
    private static final int NON_MEDIA_LIST = 100;
    private static final int NON_MEDIA_GRID = 101;
    /**
     * Returned for null entries. onCreateViewHolder has no branch for this code, so such rows fall
     * through to the zero-size EmptyViewHolder.
     */
    private static final int NO_DATA = 103;
    public final Context context;
    /**
     * Set through setItems. getItemCount treats null as empty, but getItemViewType and
     * onBindViewHolder index it directly, so it must be non-null once any rows exist.
     */
    public List<ListItem> items;
    /**
     * Optional extra entries keyed by ListItem.path and shown as a nested list under matching file
     * rows. When the map is null or empty, every file row hides its nested list.
     */
    public HashMap<String, List<EventRecord>> subItems;
    /**
     * Read only by the click listeners, which cast it to FilterFileFragment. While it is null,
     * taps on rows do nothing.
     */
    public SelectionListener listener;
    /**
     * Chooses NON_MEDIA_GRID over NON_MEDIA_LIST for isNormalView entries. It is read only in
     * getItemViewType, so a change takes effect only after the rows are rebound, for example
     * through setItems.
     */
    public boolean gridMode;

    public FilterAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Static helper that attaches a select listener and an open listener, each capturing pos at
     * bind time; a null view is skipped. Both listeners look the item up again when clicked, so
     * they act on whatever entry sits at pos at that moment.
     */
    public static void bindClickListeners(
            FilterAdapter owner,
            int pos,
            View toggleTarget,
            View openTarget
    ) {
        if (toggleTarget != null) {
            toggleTarget.setOnClickListener(new SelectClickListener(owner, pos));
        }
        if (openTarget != null) {
            openTarget.setOnClickListener(new OpenClickListener(owner, pos));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch below handles one holder class and re-reads the entry at position from
        // items. A null entry leaves the holder as it was.
        if (holder instanceof MediaViewHolder) {
            MediaViewHolder holder2 = (MediaViewHolder) holder;
            ListItem async = items.get(position);
            if (async != null) {
                ((AppCompatTextView) holder2.binding.tvInfo).setVisibility(View.GONE);
                ((AppCompatTextView) holder2.binding.tvName).setText(async.name);
                // Type 1 loads the file itself as a 235x235 thumbnail with the image placeholder.
                // Type 2 loads a bitmap frame through asBitmap with the video placeholder and also
                // shows a duration badge.
                if (async.type == 1) {
                    com.bumptech.glide.Glide.with(this.context).load(new File(async.path)).override(235, 235).placeholder(R.drawable.ic_file_image).into((AppCompatImageView) holder2.binding.ivThumb);
                }
                if (async.type == 2) {
                    com.bumptech.glide.Glide.with(this.context).asBitmap().load(new File(async.path)).override(235, 235).placeholder(R.drawable.ic_file_video).into((AppCompatImageView) holder2.binding.ivThumb);
                    long hours;
                    ((AppCompatTextView) holder2.binding.tvDuration).setVisibility(View.VISIBLE);
                    AppCompatTextView tvDuration = (AppCompatTextView) holder2.binding.tvDuration;
                    // The duration is in milliseconds, and the hour part decides the format. With
                    // 125000 ms there are 0 hours, minutes are 2 and seconds are 125-120=5, so it
                    // prints 02:05. With 3725000 ms there is 1 hour, minutes are 62-60=2 and
                    // seconds are 3725-3720=5, so it prints 01:02:05.
                    long string = async.duration;
                    if ((hours = TimeUnit.MILLISECONDS.toHours(string)) == 0) {
                        tvDuration.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(string) - TimeUnit.HOURS.toMinutes(hours), TimeUnit.MILLISECONDS.toSeconds(string) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(string))));
                    } else {
                        tvDuration.setText(String.format("%02d:%02d:%02d", hours, TimeUnit.MILLISECONDS.toMinutes(string) - TimeUnit.HOURS.toMinutes(hours), TimeUnit.MILLISECONDS.toSeconds(string) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(string))));
                    }
                }
                ((AppCompatImageView) holder2.binding.ivSelector).setSelected(async.selected);
                // The selector toggles selection and tapping anywhere else on the tile opens the
                // item.
                bindClickListeners(this, position, (AppCompatImageView) holder2.binding.ivSelector, holder2.binding.getRoot());
            }
        }
        if (holder instanceof FolderViewHolder) {
            FolderViewHolder holder2 = (FolderViewHolder) holder;
            // Folder-group rows (view type 10) are cast to ArchiveItem. The thumbnail comes from
            // the group's first item path, the info line shows its item count, and the folder
            // drawable is visible while the image loads.
            ArchiveItem item = (ArchiveItem) this.items.get(position);
            if (item != null) {
                File file2 = new File(item.firstItemPath);
                com.bumptech.glide.Glide.with(this.context).load(file2.getAbsoluteFile()).override(235, 235).placeholder(R.drawable.ic_folder).into((AppCompatImageView) holder2.binding.ivThumb);
                ((AppCompatTextView) holder2.binding.tvName).setText(item.name);
                ((AppCompatTextView) holder2.binding.tvInfo).setText(String.valueOf(item.itemCount));
                ((AppCompatImageView) holder2.binding.ivSelector).setVisibility(View.GONE);
                // The selector is GONE and cannot receive taps, so only the root's open listener
                // acts. OpenClickListener forwards ArchiveItem entries to the activity.
                bindClickListeners(this, position, (AppCompatImageView) holder2.binding.ivSelector, holder2.binding.getRoot());
            }
        }
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder recentHeaderViewHolder = (HeaderViewHolder) holder;
            FileItem recordModel = (FileItem) this.items.get(position);
            if (recordModel != null) {
                // Headers compare day keys rather than raw timestamps. A key equal to today's
                // shows the today label, a key one less shows yesterday, and anything else shows
                // the formatted modification time.
                long currentDay = DateFormatter.toDayKey(System.currentTimeMillis());
                long modifiedDay = DateFormatter.toDayKey(recordModel.mtime);
                if (modifiedDay == currentDay) {
                    recentHeaderViewHolder.binding.tvDate.setText(R.string.today);
                } else if (modifiedDay == currentDay - 1L) {
                    recentHeaderViewHolder.binding.tvDate.setText(R.string.yesterday);
                } else {
                    recentHeaderViewHolder.binding.tvDate.setText(DateFormatter.format(recordModel.mtime));
                }
            }
        }
        // Grid cells pick their preview by item type: a 235x235 image or video frame with a
        // border, an APK icon, or the generic icon from KeyboardUtils.getIconResource.
        if (holder instanceof GridItemViewHolder) {
            GridItemViewHolder holder2 = (GridItemViewHolder) holder;
            ListItem async = this.items.get(position);
            if (async != null) {
                int iconRes = KeyboardUtils.getIconResource(async.type);
                // Clearing first cancels any Glide request left over from the entry this recycled
                // holder showed before, so a late image cannot land on the wrong cell or overwrite
                // an icon set below.
                com.bumptech.glide.Glide.with(this.context).clear(holder2.binding.ivPreview);
                if (async.type == 1 || async.type == 2) {
                    com.bumptech.glide.Glide.with(this.context).load(new File(async.path)).override(235, 235).placeholder(async.type == 1 ? R.drawable.ic_file_image : R.drawable.ic_file_video).into(holder2.binding.ivPreview);
                    holder2.binding.ivPreview.setBackgroundResource(R.drawable.bg_image_border);
                } else if (async.type == 4) {
                    // For type 4, the icon KeyboardUtils extracts from the file at path is used,
                    // with the generic APK drawable as the fallback when none comes back.
                    Drawable apkIcon = KeyboardUtils.getApkIcon(this.context, async.path);
                    if (apkIcon != null) {
                        holder2.binding.ivPreview.setImageDrawable(apkIcon);
                    } else {
                        holder2.binding.ivPreview.setImageResource(R.drawable.ic_file_apk);
                    }
                    // Non-image previews set a transparent background, which replaces the border a
                    // recycled image cell may still carry.
                    holder2.binding.ivPreview.setBackgroundColor(ContextCompat.getColor(this.context, R.color.app_color_transparent));
                } else {
                    holder2.binding.ivPreview.setImageResource(iconRes);
                    holder2.binding.ivPreview.setBackgroundColor(ContextCompat.getColor(this.context, R.color.app_color_transparent));
                }
                ((AppCompatTextView) holder2.binding.tvName).setText(async.name);
                ((AppCompatImageView) holder2.binding.ivSelector).setSelected(async.selected);
                ((LinearLayout) holder2.binding.flPreview).setBackgroundColor(ContextCompat.getColor(this.context, async.selected ? R.color.app_color_background_selected : R.color.app_color_transparent));
                // Selection is shown twice, by the selector's selected state and by the tinted
                // preview background set just above. Clicks use the same selector/root split as
                // the media tiles.
                bindClickListeners(this, position, (AppCompatImageView) holder2.binding.ivSelector, (LinearLayout) holder2.binding.rootView);
            }
        }
        // File rows use a 65x65 preview and the same clear-then-load steps as grid cells. In this
        // binding, ivSelectStage holds the name, ivAvatarThumb the detail line, cpbDownloading the
        // selector and btRemove the selection tint.
        if (holder instanceof ListItemViewHolder) {
            ListItemViewHolder fileViewHolder = (ListItemViewHolder) holder;
            ListItem async = this.items.get(position);
            if (async != null) {
                int iconRes = KeyboardUtils.getIconResource(async.type);
                com.bumptech.glide.Glide.with(this.context).clear(fileViewHolder.binding.clItemFile);
                if (async.type == 1 || async.type == 2) {
                    com.bumptech.glide.Glide.with(this.context).load(new File(async.path)).override(65, 65).placeholder(async.type == 1 ? R.drawable.ic_file_image : R.drawable.ic_file_video).into(fileViewHolder.binding.clItemFile);
                    fileViewHolder.binding.clItemFile.setBackgroundResource(R.drawable.bg_image_border);
                } else if (async.type == 4) {
                    Drawable drawable = KeyboardUtils.getApkIcon(this.context, async.path);
                    if (drawable != null) {
                        fileViewHolder.binding.clItemFile.setImageDrawable(drawable);
                    } else {
                        fileViewHolder.binding.clItemFile.setImageResource(R.drawable.ic_file_apk);
                    }
                    fileViewHolder.binding.clItemFile.setBackgroundColor(ContextCompat.getColor(this.context, R.color.app_color_transparent));
                } else {
                    fileViewHolder.binding.clItemFile.setImageResource(iconRes);
                    fileViewHolder.binding.clItemFile.setBackgroundColor(ContextCompat.getColor(this.context, R.color.app_color_transparent));
                }
                fileViewHolder.binding.ivSelectStage.setText(async.name);
                String detailText;
                // Type 30 entries are counted by listing the path on disk. File.list returns null
                // when the path is not a readable directory, and that case counts as 0. Other
                // entries show their size through StringResources.formatSize.
                if (async.type == 30) {
                    String[] list = new File(async.path).list();
                    detailText = this.context.getString(R.string.folder_item_count, list == null ? 0 : list.length);
                } else {
                    detailText = StringResources.formatSize(async.size);
                }
                // The detail line is the count or size, then two spaces, a bar, two spaces, and
                // the formatted mtime.
                fileViewHolder.binding.ivAvatarThumb.setText(detailText + "  |  " + DateFormatter.format(async.mtime));
                fileViewHolder.binding.cpbDownloading.setSelected(async.selected);
                fileViewHolder.binding.btRemove.setBackgroundColor(ContextCompat.getColor(this.context, !async.selected ? R.color.app_color_transparent : R.color.app_color_background_selected));
                bindClickListeners(this, position, fileViewHolder.binding.cpbDownloading, fileViewHolder.binding.rootView);
                // A nested horizontal list appears only when subItems has an entry for this row's
                // path, and each bind builds a new WorkspaceAdapter and layout manager for it. In
                // every other case the nested list is set GONE, which a recycled row needs in
                // order to drop a list it showed for an earlier entry.
                if (this.subItems != null && !this.subItems.isEmpty()) {
                    final RecyclerView recyclerView = fileViewHolder.binding.itemViewGroup;
                    final String str2 = async.path;
                    if (recyclerView != null) {
                        if (!TextUtils.isEmpty(str2) && this.subItems != null && !this.subItems.isEmpty() && this.subItems.containsKey(str2)) {
                            WorkspaceAdapter adapter = new WorkspaceAdapter(this.context);
                            adapter.setItems(this.subItems.get(str2));
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    fileViewHolder.binding.itemViewGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Stores the given list reference without copying it and redraws every row. Later edits to
     * that same list are visible to the adapter but need their own notify call.
     */
    public final void setItems(List<ListItem> recordModels) {
        this.items = recordModels;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        // Maps view-type codes to holders: -1 to a header, 10 to a folder group, 1 and 2 to media
        // tiles, and NON_MEDIA_LIST and NON_MEDIA_GRID to file rows. Any other code, including
        // NO_DATA and item types with no branch, gets a zero-size EmptyViewHolder.
        LayoutInflater from = LayoutInflater.from(this.context);
        if (i == -1) {
            return new HeaderViewHolder(HeaderBinding.inflate(from, viewGroup));
        }
        if (i == 10) {
            return new FolderViewHolder(MediaItemBinding.inflate(from, viewGroup));
        }
        if (i == 1 || i == 2) {
            return new MediaViewHolder(MediaItemBinding.inflate(from, viewGroup));
        }
        if (i == NON_MEDIA_LIST) {
            return new ListItemViewHolder(FileItemBinding.inflate(from, viewGroup));
        }
        if (i == NON_MEDIA_GRID) {
            // The grid cell is bound by hand. Before each lookup the code records the id it is
            // about to search for, so if a child is missing, the thrown message names that id. The
            // root LinearLayout fills two slots of GridItemBinding.
            View view = from.inflate(R.layout.item_non_media_grid, viewGroup, false);
            int id = R.id.fl_preview;
            ConstraintLayout flPreview = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.fl_preview);
            if (flPreview != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                id = R.id.iv_preview;
                AppCompatImageView ivPreview = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_preview);
                if (ivPreview != null) {
                    id = R.id.iv_selector;
                    AppCompatImageView ivSelector = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_selector);
                    if (ivSelector != null) {
                        id = R.id.tv_file_name;
                        AppCompatTextView tvFileName = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_file_name);
                        if (tvFileName != null) {
                            GridItemBinding gridItemBinding = new GridItemBinding(linearLayout, flPreview, linearLayout, ivPreview, ivSelector, tvFileName);
                            return new GridItemViewHolder(gridItemBinding);
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new EmptyViewHolder(HeaderBinding.inflate(from, viewGroup).rootView);
    }

    @Override
    public final int getItemViewType(int i) {
        // isNormalView entries get the list or grid code depending on gridMode. All other entries
        // return their own type, so an item type needs a matching branch in onCreateViewHolder to
        // produce a visible row.
        ListItem async = this.items.get(i);
        if (async == null) {
            return FilterAdapter.NO_DATA;
        }
        if (async.isNormalView) {
            return this.gridMode ? NON_MEDIA_GRID : NON_MEDIA_LIST;
        }
        return async.type;
    }

    /**
     * Returns null when the list is null or empty. For a non-empty list, an out-of-range position
     * still throws from List.get.
     */
    public final ListItem getItem(int position) {
        if (this.items != null && !this.items.isEmpty()) {
            return this.items.get(position);
        }
        return null;
    }

    /**
     * An empty marker type; every use of the listener field casts it to FilterFileFragment.
     */
    public interface SelectionListener {
    }

    public final class GridItemViewHolder extends RecyclerView.ViewHolder {
        public final GridItemBinding binding;

        public GridItemViewHolder(GridItemBinding gridItemBinding) {
            super((LinearLayout) gridItemBinding.rootView);
            this.binding = gridItemBinding;
        }
    }

    public final class ListItemViewHolder extends RecyclerView.ViewHolder {
        public final FileItemBinding binding;

        public ListItemViewHolder(FileItemBinding fileItemBinding) {
            super(fileItemBinding.rootView);
            this.binding = fileItemBinding;
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final HeaderBinding binding;

        public HeaderViewHolder(HeaderBinding headerBinding) {
            super(headerBinding.rootView);
            this.binding = headerBinding;
        }
    }

    /**
     * Tiles are a third of the screen width minus a share of spacing, with integer division on the
     * spacing term. For example, with a 1080 px screen and R.dimen.dp10 at 30 px, 1080/3 = 360
     * minus 30*4/3 = 40 gives 320 px. Height is wrap content (-2). The inflated root must already
     * have layout params.
     */
    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final MediaItemBinding binding;

        public FolderViewHolder(MediaItemBinding getArcNameOptionsBinding) {
            super(getArcNameOptionsBinding.getRoot());
            this.binding = getArcNameOptionsBinding;
            View root = getArcNameOptionsBinding.getRoot();
            int width = (int) ((DisplayUtils2.getScreenWidth(context) / 3.0f) - ((int) context.getResources().getDimension(R.dimen.dp10) * 4) / 3);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = -2;
            root.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the same third-of-screen width rule as FolderViewHolder.
     */
    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final MediaItemBinding binding;

        public MediaViewHolder(MediaItemBinding getArcNameOptionsBinding) {
            super(getArcNameOptionsBinding.getRoot());
            this.binding = getArcNameOptionsBinding;
            View root = getArcNameOptionsBinding.getRoot();
            int width = (int) ((DisplayUtils2.getScreenWidth(context) / 3.0f) - ((int) context.getResources().getDimension(R.dimen.dp10) * 4) / 3);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = -2;
            root.setLayoutParams(layoutParams);
        }
    }

    /**
     * Zero width and height keep null entries and unknown view types from taking any space in the
     * list.
     */
    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
