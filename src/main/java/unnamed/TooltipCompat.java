package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipCompat {

    /**
     * Sets the text to be displayed in a tooltip by the given view on long click and hover.
     *
     * @param view view to set tooltip
     * @param tooltipText the tooltip text
     */
    public static void setTooltip(View view, CharSequence tooltipText) {
        // API 26 and later have native tooltips; below that TooltipPopup provides them.
        if (Build.VERSION.SDK_INT >= 26) {
            view.setTooltipText(tooltipText);
            return;
        }
        // A pending popup for this view is cancelled before the text changes.
        TooltipPopup currentTooltip = TooltipPopup.pendingHandler;
        if (currentTooltip != null && currentTooltip.anchor == view)
            TooltipPopup.setPendingHandler(null);

        // Null or empty text removes the tooltip: any open popup is hidden and the listeners are
        // cleared.
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipPopup h = TooltipPopup.activeHandler;
            if (h != null && h.anchor == view) h.hide();
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
        } else {
            new TooltipPopup(view, tooltipText);
        }
    }

}
