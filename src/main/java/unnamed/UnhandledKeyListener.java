/*
 * Bridges the platform View unhandled-key callback to a ViewCompat handler. It passes the view and
 * key event straight through and returns the handler's result.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import androidx.core.view.ViewCompat;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat handler;
    
    public UnhandledKeyListener(final ViewCompat.OnUnhandledKeyEventListenerCompat handler) {
        this.handler = handler;
    }
    
    @Override
    public final boolean onUnhandledKeyEvent(final View view, final KeyEvent keyEvent) {
        return this.handler.onUnhandledKeyEvent(view, keyEvent);
    }
}
