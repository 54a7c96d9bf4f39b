/*
 * Holds the views of a setting row: a switch plus option, description and header texts under one
 * FrameLayout root, which getView returns.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

public final class SettingItemBinding implements ViewProvider {
	/**
	 * This FrameLayout is the only view exposed through ViewProvider; the other fields are held
	 * for callers to reach directly.
	 */
	public final FrameLayout rootView;
	public final SwitchCompat switchToggle;
	public final AppCompatTextView settingOptText;
	public final AppCompatTextView settingDesText;
	public final AppCompatTextView settingHeaderText;

	public SettingItemBinding(FrameLayout rootView,
	                          SwitchCompat switchToggle,
	                          AppCompatTextView settingOptText,
	                          AppCompatTextView settingDesText,
	                          AppCompatTextView settingHeaderText) {
		this.rootView = rootView;
		this.switchToggle = switchToggle;
		this.settingOptText = settingOptText;
		this.settingDesText = settingDesText;
		this.settingHeaderText = settingHeaderText;
	}

	@Override
	public final View getView() {
		return rootView;
	}
}
