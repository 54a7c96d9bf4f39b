/*
 * Binds each menu entry to a row with an icon, a title, an on/off switch and a drag handle,
 * picking the icon and title resources from the entry's numeric id. Each row's look comes from two
 * flags per entry plus the adapter's editMode. Active sets the colors and the switch, enable sets
 * the opacity, and edit mode shows the switch and handle and suppresses item clicks.
 * refreshShortcuts works out which ids get a spacer above them and must rerun after the list or
 * edit mode changes. Reorders arrive from SFPMoreItemTouchCallback through onItemMove, which swaps
 * entries in the shared list.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.DebouncedClickListener;
import unnamed.DragTouchListener;
import unnamed.ItemSfpMoreBinding;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class SFPMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements SFPMoreItemTouchCallback.ItemTouchAdapter {

  /**
   * Adapter 点击事件
   */
  public interface OnItemClickListener {
    /**
     * 点击回调
     *
     * @param item 当前项
     */
    void onItemClick(SFPMoreObject item);
  }

  public interface OnStartDragListener {
    /**
     * 开始拖动
     *
     * @param viewHolder 包含当前项的 TH
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
  }

  public static final class SFPMoreViewHolder extends RecyclerView.ViewHolder {

    public ItemSfpMoreBinding binding;

    public SFPMoreViewHolder(
        @NonNull View itemView,
        @NonNull ItemSfpMoreBinding binding) {
      super(itemView);
      this.binding = binding;
    }
  }

  /**
   * Shared by reference with the caller of setItems. While it is null the adapter reports zero
   * rows and onBindViewHolder returns early.
   */
  public List<SFPMoreObject> items;

  // 点击监听
  public OnItemClickListener itemClickListener;

  // 拖动监听
  public OnStartDragListener dragListener;

  public boolean editMode;
  /**
   * Raw list holding Integer ids boxed from getId, so the contains check in onBindViewHolder
   * compares by value.
   */
  public ArrayList shortcutIds = new ArrayList();

  public Context context;

  public SFPMoreAdapter(Context context) {
    this.context = context;
  }

  public void setItems(List<SFPMoreObject> originalList) {
    this.items = originalList;
    refreshShortcuts();
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Uses the same first-missing-id pattern as the activity: the exception names the first
    // required child that was not found. The root LinearLayout fills two binding slots.
    View v = LayoutInflater.from(context).inflate(R.layout.item_sfp_more, parent, false);
    LinearLayout layout = (LinearLayout) v;
    int id = R.id.cl_item_selector;
    ConstraintLayout clItemSelector = (ConstraintLayout) ViewFinder.findChildViewById(v, R.id.cl_item_selector);
    if (clItemSelector != null) {
      id = R.id.iv_menu_drawer;
      AppCompatImageView ivMenuDrawer = (AppCompatImageView) ViewFinder.findChildViewById(v, R.id.iv_menu_drawer);
      if (ivMenuDrawer != null) {
        id = R.id.iv_more_item;
        AppCompatImageView ivMoreItem = (AppCompatImageView) ViewFinder.findChildViewById(v, R.id.iv_more_item);
        if (ivMoreItem != null) {
          id = R.id.sw_check_action;
          SwitchCompat swCheckAction = (SwitchCompat) ViewFinder.findChildViewById(v, R.id.sw_check_action);
          if (swCheckAction != null) {
            id = R.id.tv_title;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(v, R.id.tv_title);
            if (tvTitle != null) {
              id = R.id.view_space_top;
              View viewSpaceTop = ViewFinder.findChildViewById(v, R.id.view_space_top);
              if (viewSpaceTop != null) {
                ItemSfpMoreBinding binding = new ItemSfpMoreBinding(layout, layout, clItemSelector,
                    ivMenuDrawer, ivMoreItem, swCheckAction, tvTitle, viewSpaceTop);
                return new SFPMoreViewHolder(layout, binding);
              }
            }
          }
        }
      }
    }
    String resourceName = v.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      int position) {
    if (items == null) {
      return;
    }
    SFPMoreViewHolder vh = (SFPMoreViewHolder) holder;
    SFPMoreObject item = items.get(position);
    vh.binding.llItem.setBackgroundColor(
        ContextCompat
            .getColor(context, item.isActive() ? R.color.app_color_background : R.color.app_color_background_press)
    );
    // An id missing from this switch, such as 2 or 3, leaves resId at 0, so no image is set and a
    // recycled row keeps its previous icon.
    int resId = 0;
    switch (item.getId()) {
      case 1:
        resId = R.drawable.ic_more_share;
        break;
      case 4:
        resId = R.drawable.ic_more_show_location;
        break;
      case 5:
        resId = R.drawable.ic_more_copy;
        break;
      case 6:
        resId = R.drawable.ic_more_move;
        break;
      case 7:
        resId = R.drawable.ic_more_rename;
        break;
      case 8:
        resId = R.drawable.ic_more_delete;
        break;
      case 9:
        resId = R.drawable.ic_more_file_info;
        break;
      case 10:
        resId = R.drawable.ic_more_repair;
        break;
      case 11:
        resId = R.drawable.ic_more_benchmark;
        break;
      case 12:
        resId = R.drawable.ic_more_test_archive;
        break;
      case 13:
        resId = R.drawable.selector_library_extract;
        break;
      case 14:
        resId = R.drawable.selector_library_compress;
        break;
      case 15:
        resId = R.drawable.selector_library_info;
        break;
      default:
    }
    if (resId != 0) {
      vh.binding.ivMoreItem.setImageResource(resId);
    }
    vh.binding.ivMoreItem.setColorFilter(
        ContextCompat.getColor(context,
            item.isActive() ? R.color.app_color_icon : R.color.app_color_sub_title
        )
    );
    String title = "";
    int titleResId = 0;
    switch (item.getId()) {
      case 1:
        titleResId = R.string.library_feature_share;
        break;
      case 4:
        titleResId = R.string.library_bottom_action_open_local;
        break;
      case 5:
        titleResId = R.string.copy_title;
        break;
      case 6:
        titleResId = R.string.feature_move;
        break;
      case 7:
        titleResId = R.string.library_bottom_action_rename;
        break;
      case 8:
        titleResId = R.string.btn_delete;
        break;
      case 9:
        titleResId = R.string.library_bottom_action_detail;
        break;
      case 10:
        titleResId = R.string.maincmd_repair;
        break;
      case 11:
        titleResId = R.string.benchmark_title;
        break;
      case 12:
        titleResId = R.string.maincmd_test;
        break;
      case 13:
        titleResId = R.string.extract;
        break;
      case 14:
        titleResId = R.string.compress;
        break;
      case 15:
        titleResId = R.string.more_compress;
        break;
      default:
    }
    // For an unlisted id titleResId stays 0, getString throws Resources.NotFoundException, and the
    // catch leaves the title empty.
    try {
      title = context.getString(titleResId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    vh.binding.tvTitle.setText(title);
    vh.binding.tvTitle.setTextColor(
        ContextCompat.getColor(context,
            item.isActive() ? R.color.app_color_icon : R.color.app_color_sub_title
        )
    );
    vh.binding.swCheckAction.setChecked(item.isActive());
    vh.binding.swCheckAction.setVisibility(editMode ? View.VISIBLE : View.GONE);
    vh.binding.ivMenuDrawer.setVisibility(editMode ? View.VISIBLE : View.GONE);
    // The spacer appears only outside edit mode, above the rows refreshShortcuts picked. With 12
    // active, enabled entries those are the 6th and the 11th.
    vh.binding.viewSpaceTop.setVisibility(shortcutIds.contains(item.getId()) && !editMode ? View.VISIBLE : View.GONE);
    // Outside edit mode, inactive or disabled rows are hidden. In edit mode every row shows, and
    // disabled ones are dimmed by the alpha below.
    vh.binding.clItemSelector.setVisibility(item.isActive() && item.isEnable() || editMode ? View.VISIBLE : View.GONE);
    vh.binding.clItemSelector.setAlpha(item.isEnable() ? 1.0f : 0.3f);
    // Listeners are rebuilt on each bind so they capture the item currently bound to this holder.
    vh.binding.clItemSelector.setOnClickListener(new DebouncedClickListener() {
      @Override public void onDebouncedClick() {
        if (itemClickListener != null && !editMode) {
          itemClickListener.onItemClick(item);
        }
      }
    });
    // The toggle rebinds the row's current adapter position. It does not call
    // refreshShortcuts, so spacer ids keep their old values until setItems or setEditMode runs.
    vh.binding.swCheckAction.setOnClickListener(new DebouncedClickListener() {
      @Override public void onDebouncedClick() {
        boolean currentStatus = item.isActive();
        item.setActive(!currentStatus);
        int currentPosition = holder.getAdapterPosition();
        if (currentPosition != RecyclerView.NO_POSITION) {
          notifyItemChanged(currentPosition);
        }
      }
    });
    // The handle's touch listener receives this adapter and the holder. The activity, as
    // dragListener, passes holders on to ItemTouchHelper.startDrag.
    vh.binding.ivMenuDrawer.setOnTouchListener(new DragTouchListener(this, holder));
  }

  /**
   * A dragged row takes the place of the row it is dropped on; the list keeps the new order.
   */
  @Override
  public void onItemMove(int fromPosition, int toPosition) {
    // Swapping changes the shared list, so the stored order matches what is shown. notifyItemMoved
    // lets RecyclerView animate the move without rebinding.
    Collections.swap(items, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
  }

  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
    refreshShortcuts();
  }

  public void refreshShortcuts() {
    // Starts a fresh list on each call so stale ids do not linger. If items is null, no spacer is
    // set.
    shortcutIds = new ArrayList();
    if (items == null) {
      return;
    }
    // Only entries that are both active and enabled count toward spacer positions, in list order,
    // so a drag reorder moves the spacers at the next refresh.
    ArrayList<SFPMoreObject> enableItems = new ArrayList<>();
    for (int i = 0; i < items.size(); i++) {
      SFPMoreObject item = items.get(i);
      if (item.isActive() && item.isEnable()) {
        enableItems.add(item);
      }
    }
    // Index 5 is the sixth qualifying entry and index 10 the eleventh. With 7 qualifying entries
    // only the sixth's id is recorded; with 4, none is.
    if (enableItems.size() > 5) {
      shortcutIds.add(enableItems.get(5).getId());
    }
    if (enableItems.size() > 10) {
      shortcutIds.add(enableItems.get(10).getId());
    }
  }
}
