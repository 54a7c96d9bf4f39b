package unnamed;

import androidx.core.content.ContextCompat;

/**
 * The app's name for AndroidX's ContextCompat (colours, drawables, permission checks).
 */
public class ContextColors extends ContextCompat {
    protected ContextColors() {
    }
}
