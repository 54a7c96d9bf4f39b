/*
 * Wraps a single Context as a ContextComponent, storing it unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder implements ContextComponent {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
