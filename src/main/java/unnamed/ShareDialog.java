/*
 * Shows the given paths in a list under a title that counts them. Each row displays the file's
 * name, and its remove button runs a RemoveSelectedTask built with the adapter and that row's
 * position. The dialog keeps its own copy of the paths in items; the adapter reads that copy for
 * every row and for the count, and refresh rewrites the title from its size. items is set only by
 * this class's two-argument show; when items is null the list is empty and the title counts 0.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/** Lists the files chosen to send; each row's remove button takes that file out again. */
public final class ShareDialog extends DialogFragment {
    public OnShareDialogListener listener;
    public ArrayList<String> items;
    public ShareAdapter adapter;
    public TextView titleText;

    /**
     * The framework uses this empty constructor when it recreates the fragment, and that path
     * leaves listener and items null.
     */
    public ShareDialog() {
    }

    /**
     * A listener passed here is kept only in this instance; a recreated fragment does not get it
     * back.
     */
    public ShareDialog(OnShareDialogListener listener) {
        this.listener = listener;
    }

    /** Shows a copy of paths, so rows can be removed here and from the caller's list alike. */
    public final void show(FragmentManager manager, ArrayList<String> paths) {
        // The paths are copied before showing, so onCreateView finds the list ready and the
        // dialog's list can shrink without touching the caller's.
        items = new ArrayList<>(paths);
        show(manager, "ShareDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_selected, container, false);
        titleText = view.findViewById(R.id.tv_share_title);
        adapter = new ShareAdapter(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_share);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // refresh runs after titleText is found, so the count appears on first display.
        refresh();
        return view;
    }

    public final void refresh() {
        // titleText is null before onCreateView, so an earlier refresh does nothing.
        if (titleText != null) {
            // For example, three paths give a title formatted with 3, and a null list gives 0.
            titleText.setText(getString(R.string.share_selected_title, items == null ? 0 : items.size()));
        }
    }

    public interface OnShareDialogListener {
    }

    public static final class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.Holder> {
        public final ShareDialog dialog;

        public ShareAdapter(ShareDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_selected, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Only the last path segment is shown: a path ending in /docs/b.zip shows b.zip.
            holder.name.setText(new File(dialog.items.get(position)).getName());
            // The task receives the position as it was at bind time, so after a removal the rows
            // must be rebound for positions to match items again.
            holder.remove.setOnClickListener(new RemoveSelectedTask(this, position));
        }

        @Override
        public int getItemCount() {
            // The dialog's list is read on every call, so removals from items appear once the
            // adapter is notified.
            return dialog.items == null ? 0 : dialog.items.size();
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final View remove;

            public Holder(View view) {
                super(view);
                name = view.findViewById(R.id.tv_name);
                remove = view.findViewById(R.id.iv_remove);
            }
        }
    }
}
