/*
 * Creates an InteractViewContainer for the owning widget, passes it to owner.ooOoooo, adds it as a
 * child that fills the owner, and starts the container's WidgetListener when one is set.
 */
package unnamed;

import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractViewContainer;

public final class WidgetLayoutRunnable implements Runnable {

  public final DynamicBaseWidgetImp owner;



    public WidgetLayoutRunnable(DynamicBaseWidgetImp owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {


        // The five-argument constructor with two zero arguments is used only when OoOOooo and its
        // render request are both non-null.
        if (owner.OoOOooo != null && owner.OoOOooo.getRenderRequest() != null) {
            owner.OoOoOoo = new InteractViewContainer(owner.oOoOooo, owner, owner.OOoOooo, 0, 0);
        } else {
            owner.OoOoOoo = new InteractViewContainer(owner.oOoOooo, owner, owner.OOoOooo);
        }



        owner.ooOoooo(owner.OoOoOoo);
        owner.OoOoOoo.setTag(2);
        // -1 for width and height is MATCH_PARENT, so the container fills the owner.
        owner.addView(owner.OoOoOoo, new FrameLayout.LayoutParams(-1, -1));

        WidgetListener widgetListener = owner.OoOoOoo.OOOoooo;
        if (widgetListener != null) {
            widgetListener.start();
        }

    }

}
