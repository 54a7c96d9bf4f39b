/*
 * Forwards a click to onDebouncedClick only when over 500 ms have passed since the previous click.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
  public long lastClickTime;

  @Override
  public final void onClick(View view) {
    long currentTime = SystemClock.uptimeMillis();
    long elapsedTime = currentTime - lastClickTime;
    // Ignored clicks still reset the timer.
    lastClickTime = currentTime;
    if (elapsedTime <= 500) {
      return;
    }
    onDebouncedClick();
  }

  public abstract void onDebouncedClick();
}
