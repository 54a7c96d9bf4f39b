/*
 * Backs a RecyclerView list of files whose rows come from a map of path to optional FileItem, in
 * the map's insertion order. onCreateViewHolder inflates a row and binds its four views, and
 * throws if any is absent. onBindViewHolder looks up the path at the row's position and wires the
 * close icon and the row click to listeners that carry that path and position. It then fills the
 * name, the details and the icon. A row with a FileItem takes its data from it; otherwise the text
 * and icon are derived from the file on disk.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.LinkedHashMap;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class FileListAdapter extends RecyclerView.Adapter
{

    /**
     * Keys are file paths and row order follows insertion order; a null map shows no rows, and a
     * null value makes the row read the file on disk.
     */
    public LinkedHashMap<String, FileItem> fileInfoMap;
    public OnFileSelectedListener listener;
    public final Context context;

    public FileListAdapter(final Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        final LinkedHashMap<String, FileItem> fileInfoMap = this.fileInfoMap;
        // There are zero rows until a map is set.
        return (fileInfoMap == null) ? 0 : fileInfoMap.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (this.fileInfoMap == null) {
            return;
        }
        // The key set is copied into an array on every bind so that position can index it; a
        // position at or past the map size throws.
        final String s = this.fileInfoMap.keySet().toArray(new String[0])[position];
        // An empty path leaves the recycled row as it was, including its earlier listeners.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        ((AppCompatImageView) viewHolder.binding.ivClose).setOnClickListener(new ThumbClickListener(this, s, position));
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, s, position));
        final File file = new File(s);
        final FileItem fileItem = this.fileInfoMap.get(s);
        // Cancels any thumbnail load still pending for this recycled view, so a late image from an
        // earlier row cannot overwrite the icon set below.
        Glide.with(this.context).clear((AppCompatImageView) viewHolder.binding.ivAvatarThumb);
        // An entry with a FileItem uses its type icon and name only; tvFileInfo is cleared on this
        // path.
        if (fileItem != null) {
            ((AppCompatTextView) viewHolder.binding.tvFileInfo).setText("");
            ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageResource(KeyboardUtils.getIconResource(fileItem.type));
            ((AppCompatTextView) viewHolder.binding.tvName).setText(fileItem.getName());
            return;
        }
        // list() returns null when the path is not a readable directory, and that counts as zero
        // entries; a folder holding three files gives the folder_item_count string with 3.
        final String[] list = file.list();
        String info;
        if (file.isDirectory()) {
            final Context context = this.context;
            int length;
            if (list == null) {
                length = 0;
            }
            else {
                length = list.length;
            }
            info = context.getString(R.string.folder_item_count, new Object[] { length });
        }
        else {
            info = StringResources.formatSize(file.length());
        }
        ((AppCompatTextView) viewHolder.binding.tvFileInfo).setText(String.format("%s  |  %s", info, DateFormatter.format(file.lastModified())));
        ((AppCompatTextView) viewHolder.binding.tvName).setText(file.getName());
        // The icon is chosen in this order: folder, zip, rar, other archive or .rev, then media
        // category.
        if (file.isDirectory()) {
            ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageResource(R.drawable.ic_folder);
        }
        else {
            final String name = new File(s).getName();
            // Suffixes are checked without a dot, so any name ending in zip or rar matches before
            // the general archive check.
            if (name.endsWith("zip")) {
                ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageResource(R.drawable.ic_file_zip);
            }
            else if (name.endsWith("rar")) {
                ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageResource(R.drawable.ic_file_rar);
            }
            else if (PathUtils.isArchive(name) || name.endsWith(".rev")) {
                ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageResource(R.drawable.ic_achive_file);
            }
            else {
                final int category = MediaListLoader.getMediaType(name, KeyboardUtils.createFileTypeMap());
                final int fileIcon = KeyboardUtils.getIconResource(category);
                // Categories 1 and 2 get a Glide thumbnail, 4 tries the APK's own icon with a
                // fallback, and the rest use the icon of their type.
                if (category != 1 && category != 2) {
                    if (category == 4) {
                        final Drawable apkIcon = KeyboardUtils.getApkIcon(this.context, s);
                        if (apkIcon != null) {
                            ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageDrawable(apkIcon);
                        }
                        else {
                            ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageResource(R.drawable.ic_file_apk);
                        }
                    }
                    else {
                        ((AppCompatImageView) viewHolder.binding.ivAvatarThumb).setImageResource(fileIcon);
                    }
                }
                else {
                    // Images and videos get a 100x100 thumbnail loaded with Glide.
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(s)
                            .placeholder(category == 1 ? R.drawable.ic_file_image : R.drawable.ic_file_video))
                            .override(100, 100)).centerCrop()).into((AppCompatImageView) viewHolder.binding.ivAvatarThumb);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_cart_view, viewGroup, false);
        // missingId always names the next view to look up, so a null lookup reports that view's
        // resource name; a missing iv_close stops at the second check with missingId set to
        // iv_close.
        int missingId = R.id.iv_avatar_thumb;
        final AppCompatImageView iv_avatar_thumb = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_avatar_thumb);
        if (iv_avatar_thumb != null) {
            missingId = R.id.iv_close;
            final AppCompatImageView iv_close = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.iv_close);
            if (iv_close != null) {
                missingId = R.id.tv_file_info;
                final AppCompatTextView tv_file_info = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_file_info);
                if (tv_file_info != null) {
                    missingId = R.id.tv_name;
                    final AppCompatTextView tv_name = (AppCompatTextView) ViewFinder.findChildViewById(inflate, R.id.tv_name);
                    if (tv_name != null) {
                        final LayoutBinding binding = new LayoutBinding((ConstraintLayout)inflate, iv_avatar_thumb, iv_close, tv_file_info, tv_name);
                        return new ViewHolder(binding.getRootLayout(), binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Holds the row's view bindings so onBindViewHolder can reach them without lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {


        public LayoutBinding binding;
        public ViewHolder(final View view, final LayoutBinding binding) {
            super(view);
            this.binding = binding;
        }
    }

    public interface OnFileSelectedListener {
    }
}
