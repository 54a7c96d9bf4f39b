/*
 * View binding for a settings row under a FrameLayout root, holding its icon, toggle switch, title
 * and description views as passed in. getRoot returns the FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

public final class SettingItemBinding2 implements ViewBinding {
    public final FrameLayout root;
    public final SwitchCompat toggle;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    
    public final           AppCompatImageView icon;
    
    /**
     * Stores the views as given, with no lookups or checks of its own.
     */
    public SettingItemBinding2(FrameLayout root, AppCompatImageView icon,
      SwitchCompat toggle, AppCompatTextView titleText, AppCompatTextView descriptionText) {
        this.root = root;
        this.icon = icon;
        this.toggle = toggle;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
