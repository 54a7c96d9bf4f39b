package unnamed;

import android.view.View;

/**
 * A one-shot animation of a view: prepare() grows it from nothing, fadeIn() fades it in; start()
 * runs what was set over settings.duration milliseconds.
 */
public final class ViewAnimation {
    public final View view;
    public final Settings settings = new Settings();

    public static final class Settings {
        public long duration = 300L;
    }

    public ViewAnimation(View view) {
        this.view = view;
    }

    public void prepare() {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    public void fadeIn() {
        view.setAlpha(0f);
    }

    public void start() {
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(settings.duration).start();
    }
}
