package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.IdResources;
import unnamed.ViewAnimatorWrapper;
import unnamed.ViewCompat;

/**
 * Attached to the list in MoreSettingActivity. Keeps the adapter it was created with.
 */
public final class SFPMoreItemTouchCallback extends ItemTouchHelper.Callback {

  /**
   * Adapter 拖动事件回调
   */
  public interface ItemTouchAdapter {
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
   * Puts back the elevation saved in the view's tag, then clears the tag and resets the
   * translation. A recycled row therefore starts at its old elevation with no offset.
   */
  @Override
  public void ooooooo(RecyclerView.ViewHolder viewHolder) {
    final View view = viewHolder.itemView;

    // Clean up flag from drag-selection.
    final Object flag = view.getTag(IdResources.item_touch_helper_previous_elevation);
    // If the tag is absent or not a Float, the elevation is left as it is. The tag is cleared in
    // every case.
    if (flag instanceof Float) {
      WeakHashMap<View, ViewAnimatorWrapper> animatorMap = ViewCompat.animatorMap;
      ViewCompat.ElevationImpl.setElevation(view, (float) flag);
    }
    view.setTag(IdResources.item_touch_helper_previous_elevation, null);

    view.setTranslationX(0f);
    view.setTranslationY(0f);
    if (viewHolder instanceof SFPMoreAdapter.SFPMoreViewHolder) {
      SFPMoreAdapter.SFPMoreViewHolder vh = (SFPMoreAdapter.SFPMoreViewHolder) viewHolder;
      Objects.requireNonNull(adapter);
    }
  }
}
