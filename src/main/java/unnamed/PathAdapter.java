/*
 * Splits a slash-separated path into breadcrumb segments and shows each one as a padded text row.
 * setPath rebuilds the whole list and refreshes every row. Each bound row gets a PathDispatchTask,
 * built from this adapter and that row's position, as its click listener.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * The breadcrumb bar: segment 0 names the storage root (internal or SD card), the others are the
 * folders below it. A tap reports the path up to that segment, relative to the root.
 */
public final class PathAdapter extends RecyclerView.Adapter<PathAdapter.Holder> {
    public final Context context;
    public PathClickListener listener;
    public ArrayList<String> segments = new ArrayList<>();

    public PathAdapter(Context context) {
        this.context = context;
    }

    /**
     * For "/Download/a", split gives "", "Download" and "a"; the empty part is skipped, so the
     * segments become [root label, Download, a]. Doubled slashes are dropped the same way, and an
     * empty path leaves only the root label.
     */
    public final void setPath(String path, boolean onSdCard) {
        // A fresh list replaces the old one on every call, so no segments from an earlier path
        // remain.
        segments = new ArrayList<>();
        segments.add(context.getString(onSdCard ? R.string.sd_card_title : R.string.intenal_storage_title));
        for (String part : path.split("/"))
            if (!part.isEmpty())
                segments.add(part);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return segments.size();
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatTextView text = new AppCompatTextView(context);
        // Converts 6 dp to pixels and truncates: at a density of 2.75 that is 16.5, giving 16.
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new Holder(text);
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every segment except the root gets a "> " prefix, so the row text reads like a path
        // trail.
        holder.text.setText(position == 0 ? segments.get(0) : "> " + segments.get(position));
        // A new listener is created on every bind, so a recycled row always reports its current
        // position.
        holder.text.setOnClickListener(new PathDispatchTask(this, position));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView text;

        public Holder(AppCompatTextView text) {
            super(text);
            this.text = text;
        }
    }

    public interface PathClickListener {
        void onPathClicked(String path, int position);
    }
}
