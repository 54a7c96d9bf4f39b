/*
 * Binds FileItem rows into a RecyclerView. Folders get the folder icon, no size text and no check
 * mark. Files get their size read from disk, an apk icon, and a check mark whose selected state
 * mirrors the item's. A tap is passed on only as a position to the OnDetailItemClickListener,
 * which decides what it means.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.FileItem;
import unnamed.StringResources;
import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** The files and folders of the folder SelectFileTransferActivity shows; files show a check. */
public final class DetailFolderAdapter extends RecyclerView.Adapter<DetailFolderAdapter.Holder> {
    public final Context context;
    /**
     * Raw list, cast to FileItem on each read. Whoever fills or replaces it has to notify the
     * adapter.
     */
    public ArrayList items = new ArrayList();
    public OnDetailItemClickListener itemClickListener;

    public DetailFolderAdapter(Context context) {
        this.context = context;
    }

    public final FileItem getItem(int position) {
        // Positions outside items, such as -1, give null instead of throwing.
        return position >= 0 && position < items.size() ? (FileItem) items.get(position) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_detail_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FileItem item = getItem(position);
        holder.name.setText(item.getName());
        // Size is read with File.length() on every bind, so it follows the file on disk, and a
        // missing file counts as 0 bytes.
        holder.info.setText(item.dir ? "" : StringResources.formatSize(new java.io.File(item.path).length()));
        holder.icon.setImageResource(item.dir ? R.drawable.ic_folder_root : R.drawable.ic_file_apk);
        holder.check.setVisibility(item.dir ? View.GONE : View.VISIBLE);
        holder.check.setSelected(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after rows move. It is -1 when the row is no longer bound.
                itemClickListener.onDetailItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView info;
        public final ImageView check;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            info = view.findViewById(R.id.tv_info);
            check = view.findViewById(R.id.iv_check);
        }
    }

    public interface OnDetailItemClickListener {
        void onDetailItemClick(int position);
    }
}
