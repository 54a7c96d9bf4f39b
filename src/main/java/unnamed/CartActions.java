/*
 * Builds the option list of OptionPopup in code. A non-null label adds one row at position 0, so
 * every other position is shifted by offset(). Each option row reports taps to the listener; its
 * remove button shows only in multi-select mode.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The option list inside OptionPopup: an optional label row, then one row per option. A tap on an
 * option reports it to the listener; in multi-select mode each row also has a remove button.
 */
public final class CartActions extends RecyclerView.Adapter<CartActions.Holder> {
    public final Context context;
    public String label;
    public CartActionListener listener;
    public List<String> items = new ArrayList<>();
    public boolean multiSelect;

    public CartActions(Context context) {
        this.context = context;
    }

    public final void setOptions(List<String> options, boolean multiSelect) {
        // The options are copied, so later changes to the caller's list do not reach the adapter;
        // a null list becomes an empty one.
        this.items = options == null ? new ArrayList<>() : new ArrayList<>(options);
        this.multiSelect = multiSelect;
        notifyDataSetChanged();
    }

    /**
     * The label row, when present, takes one position. Example: with a label and 3 options,
     * getItemCount gives 4, and position 2 is option index 1.
     */
    private int offset() {
        return label == null ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        return items.size() + offset();
    }

    @NonNull
    @Override
    public final Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout, including the label row, which hides its remove button when
        // bound.
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp in pixels; for example, density 2.0 gives 24px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        AppCompatTextView text = new AppCompatTextView(context);
        text.setPadding(pad, pad, pad, pad);
        // Width 0 with weight 1 lets the text fill the space beside the remove button.
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        AppCompatTextView remove = new AppCompatTextView(context);
        remove.setText("\u00d7");
        remove.setGravity(Gravity.CENTER);
        remove.setPadding(pad, pad, pad, pad);
        row.addView(remove);
        return new Holder(row, text, remove);
    }

    @Override
    public final void onBindViewHolder(@NonNull Holder holder, int position) {
        // Positions below the offset are the label row.
        if (position < offset()) {
            holder.text.setText(label);
            holder.remove.setVisibility(View.GONE);
            // The label row gets its own click handler in place of an option listener.
            holder.itemView.setOnClickListener(new ClickDispatcher(this, 2));
            return;
        }
        // The index is fixed at bind time and is reported with the item.
        final int index = position - offset();
        final String item = items.get(index);
        holder.text.setText(item);
        // Visibility is set on every bind because recycled rows may come from either mode.
        holder.remove.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        holder.remove.setOnClickListener(new ClickDispatcher2(this, item, index, 0));
        // A tap with no listener set does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemSelected(item, index);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView remove;

        public Holder(View itemView, TextView text, TextView remove) {
            super(itemView);
            this.text = text;
            this.remove = remove;
        }
    }

    /** Both get the option text and its index; the label row reports ("", -1). */
    public interface CartActionListener {
        void onItemSelected(String item, int position);

        void onItemRemoved(String item, int position);
    }
}
