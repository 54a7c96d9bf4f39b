/*
 * Holds the views of one of two layouts, and which constructor is called fixes layoutType for
 * good. Java picks the constructor from the argument types: FrameLayout first with two
 * ProgressBars sets type 1, and ConstraintLayout first with a LinearLayout and a View sets type 0.
 * Both constructors fill every field, so callers can read any view whichever layout was bound.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder shared by two layouts; {@link #layoutType} selects which root is returned.
 */
public final class ProgressLayoutBinding implements ViewProvider {
	/**
	 * 1 marks the FrameLayout-rooted layout and 0 the ConstraintLayout-rooted one. getView treats
	 * any non-zero value like 1.
	 */
	public final int layoutType;
	public final FrameLayout frameLayout;
	public final ConstraintLayout constraintLayout;
	public final AppCompatImageView primaryImage;
	public final AppCompatImageView secondaryImage;
	/**
	 * Typed as View because it holds a ProgressBar in type 1 and a LinearLayout in type 0, so
	 * callers must check the type before casting.
	 */
	public final View primaryView;
	/**
	 * Likewise, this holds a ProgressBar in type 1 and an arbitrary View in type 0.
	 */
	public final View secondaryView;
	public final AppCompatTextView primaryText;
	public final AppCompatTextView secondaryText;

	public ProgressLayoutBinding(FrameLayout frameLayout,
	                             ConstraintLayout constraintLayout,
	                             AppCompatImageView primaryImage,
	                             AppCompatImageView secondaryImage,
	                             ProgressBar primaryProgress,
	                             ProgressBar secondaryProgress,
	                             AppCompatTextView primaryText,
	                             AppCompatTextView secondaryText) {
		this.layoutType = 1;
		this.frameLayout = frameLayout;
		this.constraintLayout = constraintLayout;
		this.primaryImage = primaryImage;
		this.secondaryImage = secondaryImage;
		this.primaryView = primaryProgress;
		this.secondaryView = secondaryProgress;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	@Override
	public final View getView() {
		// Type 0 returns the ConstraintLayout as root; type 1 returns the FrameLayout, even though
		// each constructor also stores the other layout.
		switch (layoutType) {
			case 0:
				return constraintLayout;
			default:
				return frameLayout;
		}
	}

	public ProgressLayoutBinding(ConstraintLayout constraintLayout,
	                             FrameLayout frameLayout,
	                             AppCompatImageView primaryImage,
	                             AppCompatImageView secondaryImage,
	                             LinearLayout primaryLayout,
	                             View secondaryView,
	                             AppCompatTextView primaryText,
	                             AppCompatTextView secondaryText) {
		this.layoutType = 0;
		this.constraintLayout = constraintLayout;
		this.frameLayout = frameLayout;
		this.primaryImage = primaryImage;
		this.secondaryImage = secondaryImage;
		this.primaryView = primaryLayout;
		this.secondaryView = secondaryView;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}
}
