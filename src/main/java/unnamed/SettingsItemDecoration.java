/*
 * Gives every settings list item a top offset equal to the dp4 dimension in pixels, truncated to
 * int; the other sides of outRect are left as passed in.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;
import zip.zar.archiver.compressor.unarchiver.extractfile.setting.SettingsActivity;

public final class SettingsItemDecoration extends RecyclerView.ItemDecoration {
  public final SettingsActivity activity;

  public SettingsItemDecoration(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The dimension is looked up on every call, so it follows the activity's current resources.
    outRect.top = (int) activity.getResources().getDimension(R.dimen.dp4);
  }
}
