package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public final ViewCompatSupport.Handler2 handler;
    
    public UnhandledKeyListener(final ViewCompatSupport.Handler2 handler) {
        this.handler = handler;
    }
    
    @Override
    public final boolean onUnhandledKeyEvent(final View view, final KeyEvent keyEvent) {
        // The handler's result is returned unchanged, and true marks the key event as consumed.
        return this.handler.handle();
    }
}
