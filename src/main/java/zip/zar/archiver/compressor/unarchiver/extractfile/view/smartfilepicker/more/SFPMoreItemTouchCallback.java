/*
 * Connects ItemTouchHelper to an ItemTouchAdapter so that drags reorder rows vertically.
 * getMovementFlags allows only up and down drags, and onMove forwards both holders' adapter
 * positions to onItemMove. clearView restores the dragged view once the gesture ends.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.R;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class SFPMoreItemTouchCallback extends ItemTouchHelper.Callback {

  /**
   * Adapter 拖动事件回调
   */
  public interface ItemTouchAdapter {
    /**
     * 拖动时移动一项
     */
    void onItemMove(int fromPosition, int toPosition);
  }

  // 相关回调
  public final ItemTouchAdapter adapter;

  /**
   * 创建 ItemTouchHelper.Callback
   *
   * @param adapter item 拖动回调
   */
  public SFPMoreItemTouchCallback(ItemTouchAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Rows move up and down by drag only; there is no swipe.
   */
  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
  }

  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    // Returning true tells ItemTouchHelper the move was applied, so dragging continues from the
    // new position.
    adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    return true;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
  }

  @Override
  public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // Undoes what ItemTouchHelper did while dragging: it restores the elevation saved in the view
    // tag and zeroes the translation, so a recycled view does not keep a raised or offset look.
    final View view = viewHolder.itemView;

    // Clean up flag from drag-selection.
    final Object flag = view.getTag(R.id.item_touch_helper_previous_elevation);
    if (flag instanceof Float) {
      ViewCompat.setElevation(view, (float) flag);
    }
    // Clearing the tag lets the next drag store a fresh elevation.
    view.setTag(R.id.item_touch_helper_previous_elevation, null);

    view.setTranslationX(0f);
    view.setTranslationY(0f);
    if (viewHolder instanceof SFPMoreAdapter.SFPMoreViewHolder) {
      SFPMoreAdapter.SFPMoreViewHolder vh = (SFPMoreAdapter.SFPMoreViewHolder) viewHolder;
      Objects.requireNonNull(adapter);
    }
  }
}
