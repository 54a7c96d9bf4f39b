/*
 * Mutable holder pairing an Android Context with a text label.
 */
package unnamed;

import android.content.Context;

public final class ContextInfo {
    public Context context;
    public String label;
}
