/*
 * A RecyclerView adapter that shows each EventRecord's name in a plain TextView built in code,
 * with no layout file. setItems swaps in a new list and redraws every row. The given list itself
 * is kept, not copied, so later edits to it appear only after another notify.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The workspace entries of one file, shown as a row of names under it.
 */
public final class WorkspaceAdapter extends RecyclerView.Adapter<WorkspaceAdapter.Holder> {
    public final Context context;
    public List<EventRecord> items = new ArrayList<>();

    public WorkspaceAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<EventRecord> list) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never meet null.
        items = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        view.setPadding(8, 4, 8, 4);
        return new Holder(view);
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }
    }
}
