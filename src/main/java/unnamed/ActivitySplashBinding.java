package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of activity_splash: the logo that animates in, the slogan that fades in, the policy
 * links and the start button.
 */
public final class ActivitySplashBinding implements ViewProvider {
    public final FrameLayout rootView;
    public final AppCompatImageView animatedView;
    public final TextView logoView;
    public final TextView policyText;
    public final AppCompatTextView startButton;

    public ActivitySplashBinding(FrameLayout rootView, AppCompatImageView animatedView, TextView logoView,
                                 TextView policyText, AppCompatTextView startButton) {
        this.rootView = rootView;
        this.animatedView = animatedView;
        this.logoView = logoView;
        this.policyText = policyText;
        this.startButton = startButton;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
