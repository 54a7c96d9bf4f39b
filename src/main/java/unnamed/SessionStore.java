/*
 * Three parallel arrays give each cell its icon, title and browser type by adapter position, and
 * getItemCount makes one cell per entry of TYPES. Binding a cell sets a click listener that
 * forwards the cell's type to dispatcher. dispatcher is a public field and can be set at any time
 * after construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.main.MainActivity;

/**
 * The main screen's grid of file types. A tap hands the type's browser type (1 photo, 2 video,
 * 3 audio, 4 apk, 11 document, 12 download, as FilterFileActivity reads it) to dispatcher.
 */
public final class SessionStore extends RecyclerView.Adapter<SessionStore.TypeHolder> {
    /**
     * TYPES, TITLES and ICONS are indexed together by position, so they must keep the same length
     * and order. If TITLES or ICONS were shorter, binding the last cells would throw, because the
     * count comes from TYPES.
     */
    private static final int[] TYPES = {1, 2, 3, 4, 11, 12};
    private static final int[] TITLES = {R.string.type_photo, R.string.type_video, R.string.type_audio,
            R.string.type_apk, R.string.type_document, R.string.type_download};
    private static final int[] ICONS = {R.drawable.ic_type_photo, R.drawable.ic_type_video, R.drawable.ic_type_audio,
            R.drawable.ic_type_apk, R.drawable.ic_type_document, R.drawable.ic_type_download};

    public final MainActivity activity;
    public SessionListener dispatcher;

    public interface SessionListener {
        void onSessionSelected(int browserType);
    }

    public SessionStore(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the view itself.
        return new TypeHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_type, parent, false));
    }

    @Override
    public void onBindViewHolder(TypeHolder holder, int position) {
        holder.icon.setImageResource(ICONS[position]);
        holder.title.setText(TITLES[position]);
        // The type is copied into a final local so the listener keeps this cell's value; the cell
        // at position 4, for example, sends 11.
        final int browserType = TYPES[position];
        holder.itemView.setOnClickListener(v -> {
            // dispatcher is checked at tap time, not bind time. A dispatcher set after the cells
            // were bound still receives taps, and taps made while none is set are ignored.
            if (dispatcher != null) {
                dispatcher.onSessionSelected(browserType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return TYPES.length;
    }

    public static final class TypeHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        /**
         * The two child views are looked up once per holder and reused on every rebind.
         */
        TypeHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_type_icon);
            title = view.findViewById(R.id.tv_type_title);
        }
    }
}
