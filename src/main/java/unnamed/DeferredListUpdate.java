/*
 * Runnable that, when run, passes the stored list together with the constant 4 to a static helper.
 */
package unnamed;

import java.util.ArrayList;

public final class DeferredListUpdate implements Runnable {
    public final ArrayList items;

    public DeferredListUpdate(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void run() {
        androidx.fragment.app.s.OoOOooo(this.items, 4);
    }
}
