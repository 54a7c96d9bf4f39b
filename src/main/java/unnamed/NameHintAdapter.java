/*
 * Shows a list of name strings as plain text rows built in code. Tapping a row writes its name
 * into the file-name field of the activity's general fragment and puts the cursor after the last
 * character. The names list is read at bind and count time.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.feature.compress.config.GetArcNameActivity;

/**
 * The suggested archive names under the file name field; a tap puts the name into the field.
 */
public final class NameHintAdapter extends RecyclerView.Adapter<NameHintAdapter.Holder> {
    public final GetArcNameActivity activity;
    /**
     * Public and mutable, so a caller that replaces or changes it must also notify the adapter, or
     * the rows and the count fall out of step.
     */
    public List<String> names = new ArrayList<>();

    public NameHintAdapter(GetArcNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The cast happens before the division, so the dimension in pixels is truncated first and
        // then halved by integer division: 42.0 px becomes 42 and then 21.
        int padding = (int) parent.getResources().getDimension(R.dimen.dp16) / 2;
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(parent.getResources().getColor(R.color.cg_accent));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String name = names.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(name);
        view.setOnClickListener(v -> {
            // Before the fragment or its binding exists, or after it is gone, the tap is ignored
            // instead of throwing.
            ArcNameGeneralFragment fragment = activity.generalFragment;
            if (fragment != null && fragment.binding != null) {
                fragment.binding.editFileName.setText(name);
                // A selection at the text's length places the cursor at the end of the inserted
                // name with nothing selected.
                fragment.binding.editFileName.setSelection(name.length());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }
    }
}
