/*
 * Narrows LifecycleOwner so getLifecycle returns a LifecycleRegistry directly.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface LifecycleProvider extends LifecycleOwner {
    LifecycleRegistry getLifecycle();
}
