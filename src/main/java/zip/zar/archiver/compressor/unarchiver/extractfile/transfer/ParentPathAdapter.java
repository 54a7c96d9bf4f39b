/*
 * Shows a chain of folders as a tappable trail, where each entry of items is a full folder path.
 * The first entry is labelled internal storage when it equals the external storage directory and
 * SD card otherwise; the rest show their folder name. Every entry but the last gets a "  >"
 * separator, and a tap reports the label and the entry's current position to the listener.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.transfer;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** The breadcrumb of SelectFileTransferActivity: one entry per folder of items, the root first. */
public final class ParentPathAdapter extends RecyclerView.Adapter<ParentPathAdapter.Holder> {
    public final Context context;
    public final OnParentPathClickListener listener;
    public ArrayList items = new ArrayList();

    public ParentPathAdapter(Context context, OnParentPathClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_parent_path, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = (String) items.get(position);
        // The comparison is on the exact string, so a root given with a trailing slash is labelled
        // SD card.
        boolean internal = path.equals(Environment.getExternalStorageDirectory().getPath());
        String name = position > 0 ? new File(path).getName()
                : context.getString(internal ? R.string.intenal_storage_title : R.string.sd_card_title);
        holder.text.setText(position == items.size() - 1 ? name : name + "  >");
        // The listener gets the label without the separator; for the first entry that is the
        // storage title, not a folder name.
        holder.text.setOnClickListener(v -> listener.onParentPathClick(name, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public interface OnParentPathClickListener {
        void onParentPathClick(String name, int index);
    }
}
