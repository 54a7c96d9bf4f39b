package unnamed;

import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.dialog.PopupListDialog;

/**
 * Fills the popup list once it is laid out: one row per text of the extra "items", tagged with
 * its index and text; a tap returns them (ClickHandler case 5).
 */
public final class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PopupListDialog dialog;
    public final LinearLayout layout;

    public PopupLayoutListener(PopupListDialog dialog, LinearLayout layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        String[] items = dialog.getIntent().getStringArrayExtra("items");
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            TextView row = (TextView) LayoutInflater.from(dialog).inflate(R.layout.item_popup_list, layout, false);
            row.setText(items[i]);
            row.setTag(R.id.tag_id, i);
            row.setTag(R.id.tag_text, items[i]);
            row.setOnClickListener(new ClickHandler(dialog, 5));
            layout.addView(row);
        }
    }
}
