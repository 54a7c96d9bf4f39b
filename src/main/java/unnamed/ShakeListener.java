/*
 * Implements ShakeAnimationView.a and keeps the ShakeHost passed at construction in a final field.
 */
package unnamed;

import com.bytedance.sdk.component.adexpress.widget.ShakeAnimationView;

public final class ShakeListener implements ShakeAnimationView.a {

    public final ShakeHost owner;

    public ShakeListener(ShakeHost owner) {
        this.owner = owner;
    }
}
