/*
 * Adapts an AppCompatDelegateImpl into a ContentFrameLayout attach listener. It holds the
 * delegate, and both the attach and detach callbacks do nothing.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ContentFrameLayout;

public final class AppCompatDelegateListener implements ContentFrameLayout.OnAttachListener {
    public final AppCompatDelegateImpl delegate;
    
    public AppCompatDelegateListener(final AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAttachedFromWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
    }
}
