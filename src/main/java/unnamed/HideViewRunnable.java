/*
 * Runnable that hides a widget's view by setting it to GONE, so it no longer takes up layout
 * space; a null view is ignored.
 */
package unnamed;

import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;

public final class HideViewRunnable implements Runnable {
    public final DynamicBaseWidgetImp widget;

    public HideViewRunnable(DynamicBaseWidgetImp widget) {
        this.widget = widget;
    }

    @Override
    public final void run() {
        View view = this.widget.OoOoOoo;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }
}
