/*
 * Holds the views of the policy screen so the screen can switch between the page, its loading view
 * and the no-network message with its retry button. Through ViewProvider it hands its root to
 * BaseActivity, which makes that root the content view.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_policy: the toolbar's back button and title, the page, the loading view and
 * the no-network message with its retry button.
 */
public final class ActivityPolicyBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final AppCompatImageView backButton;
    public final LinearLayout loadingView;
    public final LinearLayout noNetworkView;
    /**
     * The retry control of the no-network message; it is a TextView.
     */
    public final TextView retryLayout;
    public final AppCompatTextView titleText;
    public final WebView webView;

    public ActivityPolicyBinding(ConstraintLayout rootView, AppCompatImageView backButton, LinearLayout loadingView,
                                 LinearLayout noNetworkView, TextView retryLayout, AppCompatTextView titleText,
                                 WebView webView) {
        // Fields are set straight from the arguments, in parameter order.
        this.rootView = rootView;
        this.backButton = backButton;
        this.loadingView = loadingView;
        this.noNetworkView = noNetworkView;
        this.retryLayout = retryLayout;
        this.titleText = titleText;
        this.webView = webView;
    }

    /**
     * BaseActivity passes this view to setContentView, so it must be the layout's outermost view.
     */
    @Override
    public View getView() {
        return rootView;
    }
}
