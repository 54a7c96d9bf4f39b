/*
 * Backs a RecyclerView list of file transfers split into two sections, each led by a header row:
 * displayItems holds, in order, the top header, the top items, the bottom header and the bottom
 * items. updateTopItems and updateBottomItems replace one section's items, set that section's flag
 * and header text, and call notifyDataSetChanged. removeItem drops one row and the matching entry
 * in its section list. Row positions are mapped back to the section lists by arithmetic on
 * topItems' size, so displayItems and the two lists must stay in step. Taps on an item's action
 * icon are passed to removeListener as the row position.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralnevex.rar.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class FileTransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    /**
     * Receives the adapter position of a file row whose action icon was tapped; while it is null,
     * taps do nothing.
     */
    public OnItemRemovedListener removeListener;

    /**
     * Items of the first section; its size also turns a row position into a section index, since
     * rows 1 to topItems.size() belong to it.
     */
    public List<TransferItem> topItems;

    /**
     * Set true by updateTopItems and never set false in this class; getItemViewType gives top file
     * rows the full row type only while it is true.
     */
    public boolean hasTopItems;

    /**
     * Items of the second section, which is always the tail of displayItems, after the bottom
     * header.
     */
    public List<TransferItem> bottomItems;

    public boolean hasBottomItems;

    /**
     * Raw list of all rows, mixing HeaderItem and TransferItem objects; it starts with just the
     * two headers, so an adapter with no items still shows both section headers.
     */
    public ArrayList displayItems;

    /**
     * Chooses which set of string resources buildInfoText uses for the two header lines.
     */
    public final boolean manager;

    /**
     * The same two HeaderItem objects are kept for the adapter's life; updates change their fields
     * instead of replacing them, so the rows in displayItems keep pointing at them.
     */
    public final HeaderItem topHeader;

    public final HeaderItem bottomHeader;

    public FileTransferAdapter(final Context context, final boolean manager) {
        this.context = context;
        this.manager = manager;
        this.topHeader = new HeaderItem();
        this.bottomHeader = new HeaderItem();
        this.displayItems = new ArrayList();
        this.displayItems.add(topHeader);
        this.displayItems.add(bottomHeader);
    }

    /**
     * Mutable state of one section header: text is shown as its info line, and selected sets the
     * more icon's selected state and, when its section has items, shows the list label.
     */
    public static final class HeaderItem {

        public String text;

        public boolean selected;
    }

    /**
     * Replaces the bottom section: the old items are removed from displayItems by equality and the
     * new ones appended to the end, where the bottom section lives. A null or empty list still
     * sets the flag and selected state, and gives the header its empty-section text.
     */
    public final void updateBottomItems(List<TransferItem> items) {
        if (this.bottomItems != null && !this.bottomItems.isEmpty()) {
            this.displayItems.removeAll(this.bottomItems);
        }
        if (items != null && !items.isEmpty()) {
            this.displayItems.addAll(items);
        }
        this.bottomItems = items;
        this.hasBottomItems = true;
        this.bottomHeader.selected = true;
        this.bottomHeader.text = this.buildInfoText(false, bottomItems);
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds displayItems from scratch instead of splicing, since the top section sits in the
     * middle of the list. items must not be null, as its size is read directly.
     */
    public final void updateTopItems(List<TransferItem> items) {
        int size = this.displayItems.size();
        int count;
        if (this.topItems != null && !this.topItems.isEmpty()) {
            size -= this.topItems.size();
            count = items.size();
        } else {
            count = items.size();
        }


        // Row count is the current count minus the old top items plus the new ones: with rows [top
        // header, bottom header, b0, b1] and two new items, 4 - 0 + 2 = 6 rows.
        final Object[] rows = new Object[count += size];
        this.topItems = items;

        // Rows: top header, top items, bottom header, bottom items
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                rows[i] = topHeader;
            } else if (i < topItems.size() + 1) {
                rows[i] = topItems.get(i - 1);
            } else if (i == topItems.size() + 1) {
                rows[i] = bottomHeader;
            } else {
                if (bottomItems != null && !bottomItems.isEmpty()) {
                    // Bottom items follow the new top items and both headers, so row i maps to
                    // bottom index i - items.size() - 2; in the six-row example, row 4 gets b0 and
                    // row 5 gets b1.
                    rows[i] = bottomItems.get(i - items.size() - 2);
                    continue;
                }
                break;
            }
        }

        this.hasTopItems = true;
        this.topHeader.selected = true;
        this.topHeader.text = this.buildInfoText(true, items);
        // Copied into an ArrayList because Arrays.asList is fixed-size, and removeItem and
        // updateBottomItems later remove from and add to this list.
        this.displayItems = new ArrayList<>(Arrays.asList(rows));
        this.notifyDataSetChanged();
    }

    /**
     * For a non-empty list, formats the item count and the summed downloadSize into a header
     * string; three items of 1, 2 and 3 bytes give count 3 and total 6. A null or empty list gets
     * one of four prompt strings instead, picked the same way by manager and onTop.
     */
    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    public final String buildInfoText(boolean onTop, List<TransferItem> items) {
        if (items != null && !items.isEmpty()) {
            long totalSize = 0L;
            String totalText;
            // Both branches sum the sizes the same way; manager and onTop only decide which string
            // resource receives the count and total.
            if (manager) {
                for (TransferItem tranferObject : items) {
                    totalSize += tranferObject.downloadSize;
                }

                if (onTop) {
                    totalText = context.getString(R.string.send_file_info, items.size(), StringResources.formatSize(totalSize));
                } else {
                    totalText = context.getString(R.string.received_file_info, items.size(), StringResources.formatSize(totalSize));
                }

            } else {
                for (TransferItem tranferObject : items) {
                    totalSize += tranferObject.downloadSize;
                }
                if (onTop) {
                    totalText = context.getString(R.string.received_file_info, items.size(), StringResources.formatSize(totalSize));
                } else {
                    totalText = context.getString(R.string.upload_file_info, items.size(), StringResources.formatSize(totalSize));
                }
            }
            return totalText;
        } else {
            String totalText;
            if (manager) {
                if (onTop) {
                    totalText = context.getString(R.string.cta_add_send_file);
                } else {
                    totalText = context.getString(R.string.empty_receive_file);
                }
            } else
                if(onTop) {
                    totalText = context.getString(R.string.empty_download_file);
                }
            else
                {
                totalText = context.getString(R.string.empty_uploaded_file);
            }
            return totalText;
        }
    }

    /**
     * Returns 5 for a header, 3 for a file row, and 1 for a null row or one whose section flag is
     * false, which onCreateViewHolder turns into a zero-size row. A TransferItem at a position up
     * to topItems.size() is in the top section, because position 0 is the top header; with two top
     * items, positions 1 and 2 are top rows and 3 is the bottom header.
     */
    @Override
    public final int getItemViewType(int position) {
        Object item = displayItems.get(position);

        if (item == null)
            return 1;
        int returnType = 1;
        if (item instanceof TransferItem) {
            if (topItems != null && position <= topItems.size())
                returnType = hasTopItems ? 3 : 1;
            else
                returnType = hasBottomItems ? 3 : 1;
        } else if (item instanceof HeaderItem)
            return 5;

        return returnType;
    }


    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public final ProgressLayoutBinding binding;

        public FileViewHolder(final ProgressLayoutBinding binding) {
            super(binding.getView());
            this.binding = binding;
        }
    }

    /**
     * Type 3 builds the file row binding by looking up each required child in turn; missingId
     * always holds the ID of the lookup just made, so the exception names the first child absent
     * from the layout. Every type other than 3 and 5 gets an EmptyViewHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);

        if (viewType == 5) {
            TransferHeaderBinding binding = TransferHeaderBinding.inflate(inflater, parent);
            return new HeaderViewHolder(binding);
        } else if (viewType == 3) {
            // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
            View view = inflater.inflate(R.layout.item_transfer_object, parent, false);
            int missingId = R.id.cl_item_file;
            ConstraintLayout itemLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_item_file);

            if (itemLayout != null) {
                FrameLayout rootLayout = (FrameLayout) view;
                missingId = R.id.iv_select_stage;
                AppCompatImageView selectStageView = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_select_stage);

                if (selectStageView != null) {
                    missingId = R.id.iv_thumb;
                    AppCompatImageView thumbView = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_thumb);

                    if (thumbView != null) {
                        missingId = R.id.pb_download;
                        ProgressBar downloadBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_download);

                        if (downloadBar != null) {
                            missingId = R.id.pb_upload;
                            ProgressBar uploadBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pb_upload);

                            if (uploadBar != null) {
                                missingId = R.id.tv_file_info;
                                AppCompatTextView fileInfoView = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_file_info);

                                if (fileInfoView != null) {
                                    missingId = R.id.tv_title;
                                    AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_title);

                                    if (titleView != null) {
                                        ProgressLayoutBinding binding = new ProgressLayoutBinding(rootLayout, itemLayout, selectStageView, thumbView, downloadBar, uploadBar, fileInfoView, titleView);
                                        return new FileViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else {
            TransferHeaderBinding binding = TransferHeaderBinding.inflate(inflater, parent);
            return new EmptyViewHolder(binding);
        }
    }

    /**
     * Removes row position and the matching entry from its section list, then refreshes that
     * section's header text. The split uses topItems' size before removal: positions 1 to topSize
     * map to top index position - 1, later ones to bottom index position - topSize - 2, so with
     * two top items, position 4 is bottom index 0. position must point at a file row, not a
     * header.
     */
    public final void removeItem(int position) {
        if (this.displayItems != null && !this.displayItems.isEmpty()) {
            // With an int argument this is List.remove by index, not by object.
            this.displayItems.remove(position);
            int topSize = topItems == null ? 0 : topItems.size();
            if(position <= topSize) {
                topItems.remove(position - 1);
                topHeader.text = buildInfoText(true, topItems);
            }else {
                bottomItems.remove(position - topSize - 2);
                bottomHeader.text = buildInfoText(false, bottomItems);
            }
            this.notifyDataSetChanged();
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final TransferHeaderBinding binding;

        public HeaderViewHolder( TransferHeaderBinding binding) {
            super((ConstraintLayout) binding.headerContainer);
            this.binding = binding;
        }
    }

    /**
     * Reuses the header layout for a row that takes no space, by setting its layout params' width
     * and height to 0.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(TransferHeaderBinding binding) {
            super((ConstraintLayout) binding.headerContainer);
            ViewGroup.LayoutParams params = ((ConstraintLayout) binding.headerContainer).getLayoutParams();
            params.width = 0;
            params.height = 0;
            ((ConstraintLayout) binding.headerContainer).setLayoutParams(params);
        }
    }

    /**
     * A header shows its text and selected state; its list label is VISIBLE (0) only when the
     * header is selected and its section has items, otherwise INVISIBLE (4), which keeps the
     * label's space. Position 0 is the top header; a header at any other position is the bottom
     * one.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder;
        if (holder instanceof HeaderViewHolder) {
            headerViewHolder = (HeaderViewHolder) holder;
            HeaderItem item = (HeaderItem) this.displayItems.get(position);

            if (item != null) {
                headerViewHolder.binding.infoText.setText(item.text);
                headerViewHolder.binding.moreIcon.setSelected(item.selected);
                if (position == 0) {
                    View bottomLine = headerViewHolder.binding.listLabel;
                    int visible = (item.selected && topItems != null && !topItems.isEmpty()) ? 0 : 4;
                    bottomLine.setVisibility(visible);
                } else {
                    View bottomLine = headerViewHolder.binding.listLabel;
                    int visible = (item.selected && bottomItems != null && !bottomItems.isEmpty()) ? 0 : 4;
                    bottomLine.setVisibility(visible);
                }

                ConstraintLayout headerView = (ConstraintLayout) headerViewHolder.binding.headerContainer;
                // Each bind attaches a new HeaderClickListener built from this holder and
                // position.
                headerView.setOnClickListener(new HeaderClickListener(headerViewHolder, position));
            }
        }

        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            TransferItem item = (TransferItem) displayItems.get(position);

            if (item != null) {
                // Types 1, 2 and 4 take their icon from the file at realPaths. Other types, and a
                // file that is gone, get an icon chosen by file name.
                Glide.with(this.context).clear(fileViewHolder.binding.secondaryImage);
                // Glide's clear just before drops any earlier request on this recycled view, so an
                // old thumbnail cannot land over the icon set below.
                final ListItem listItem = item.type == 1 || item.type == 2 || item.type == 4 ? new ListItem(item.realPaths) : null;
                if (listItem == null || !listItem.exists()) {
                    fileViewHolder.binding.secondaryImage.setImageResource(KeyboardUtils.getIconResource(MediaListLoader.getMediaType(item.fileName, KeyboardUtils.createFileTypeMap())));
                    fileViewHolder.binding.secondaryImage.setBackgroundColor(ContextCompat.getColor(this.context, R.color.app_color_transparent));
                } else {
                    // Once the file exists, the icon follows the type derived from its name: types
                    // 1 and 2 load a 65 by 65 thumbnail with a matching placeholder and a border,
                    // type 4 tries the APK's own icon and falls back to ic_file_apk, and other
                    // types get a static icon.
                    listItem.setType(MediaListLoader.getMediaType(listItem.getName(), KeyboardUtils.createFileTypeMap()));
                    final int iconRes = KeyboardUtils.getIconResource(listItem.getType());
                    if (listItem.getType() != 1 && listItem.getType() != 2) {
                        if (listItem.getType() == 4) {
                            final Drawable itemIcon = KeyboardUtils.getApkIcon(this.context, listItem.getPath());
                            if (itemIcon != null) {
                                fileViewHolder.binding.secondaryImage.setImageDrawable(itemIcon);
                            } else {
                                fileViewHolder.binding.secondaryImage.setImageResource(R.drawable.ic_file_apk);
                            }
                            fileViewHolder.binding.secondaryImage.setBackgroundColor(ContextCompat.getColor(this.context, R.color.app_color_transparent));
                        } else {
                            fileViewHolder.binding.secondaryImage.setImageResource(iconRes);
                            fileViewHolder.binding.secondaryImage.setBackgroundColor(ContextCompat.getColor(this.context, R.color.app_color_transparent));
                        }
                    } else {
                        Glide.with(this.context).load(listItem.path)
                                .override(65, 65)
                                .placeholder(listItem.getType() == 1 ? R.drawable.ic_file_image : R.drawable.ic_file_video)
                                .into(fileViewHolder.binding.secondaryImage);
                        fileViewHolder.binding.secondaryImage.setBackgroundResource(R.drawable.bg_image_border);
                    }
                }

                fileViewHolder.binding.secondaryText.setText(item.fileName);
                fileViewHolder.binding.primaryText.setText(StringResources.formatSize(item.downloadSize));
                // The first bar is VISIBLE (0) only when progress is strictly between 0 and 100,
                // else GONE (8); both 0 and 100 hide it.
                int progressVisibility = item.progress > 0 && item.progress < 100 ? 0 : 8;

                ProgressBar view = (ProgressBar) fileViewHolder.binding.primaryView;
                view.setVisibility(progressVisibility);
                ((ProgressBar) fileViewHolder.binding.secondaryView).setVisibility(8);

                // The action icon depends on item.type; types 3 and 4 also drive the progress
                // bars.
                if (item.type == 1)
                    fileViewHolder.binding.primaryImage.setImageResource(R.drawable.ic_close_select);
                if (item.type == 2)
                    fileViewHolder.binding.primaryImage.setImageResource(R.drawable.ic_library_delete);
                if (item.type == 3) {
                    fileViewHolder.binding.primaryImage.setImageResource(item.progress == 0 ? R.drawable.ic_download : R.drawable.ic_close_select);
                    ((ProgressBar) fileViewHolder.binding.primaryView).setProgress(item.progress);
                }
                // Type 4 hides the first bar and uses the second one, shown whenever progress is
                // not 0, including at 100.
                if (item.type == 4) {
                    fileViewHolder.binding.primaryImage.setImageResource(R.drawable.ic_close_select);
                    ((ProgressBar) fileViewHolder.binding.primaryView).setVisibility(8);
                    ((ProgressBar) fileViewHolder.binding.secondaryView).setVisibility(item.progress == 0 ? 8 : 0);
                    ((ProgressBar) fileViewHolder.binding.secondaryView).setProgress(item.progress);
                    // Text shows the size at progress 0, a waiting message at 100, and otherwise
                    // the amount done out of the total.
                    if (item.progress == 0) {
                        fileViewHolder.binding.primaryText.setText(StringResources.formatSize(item.downloadSize));
                    } else
                    if (item.progress == 100) {
                        fileViewHolder.binding.primaryText.setText(R.string.wait_upload_msg);
                    }else {
                        // Multiplying before dividing keeps the fraction that downloadSize / 100
                        // would drop; 40 percent of 1000 bytes gives 40 * 1000 / 100 = 400.
                        String currentToTotal = StringResources.formatSize(item.progress * item.downloadSize / 100);
                        fileViewHolder.binding.primaryText.setText(this.context.getString(R.string.processing, currentToTotal,StringResources.formatSize( item.downloadSize),item.progress));
                    }
                }

                // The position is captured at bind time; every change in this adapter calls
                // notifyDataSetChanged, which rebinds the visible rows and so renews it.
                fileViewHolder.binding.primaryImage.setOnClickListener(view1 -> {
                    if (removeListener != null) {
                        removeListener.onItemRemoved(position);
                    }
                });
            }
        }
    }

    public interface OnItemRemovedListener {

        void onItemRemoved(int position);
    }

    /**
     * Linear search for the first file row whose realPaths equals path, returning its adapter
     * position; headers are skipped by the instanceof test. A null or empty path, an empty list or
     * no match all give -1.
     */
    public final int indexOfPath(String path) {
        if (TextUtils.isEmpty(path))
            return -1;

       else if ( displayItems == null || displayItems.isEmpty())
                        return -1;
       else {
            int index = 0;

            while (index < this.displayItems.size()) {
                Object entry = this.displayItems.get(index);

                if (entry instanceof TransferItem && TextUtils.equals(path, ((TransferItem) entry).realPaths)) {
                    return index;
                }

                ++index;
            }

            return -1;
        }
    }

    @Override
    public final int getItemCount() {
        // A null displayItems counts as no rows.
        return displayItems == null ? 0 : displayItems.size();
    }

}
