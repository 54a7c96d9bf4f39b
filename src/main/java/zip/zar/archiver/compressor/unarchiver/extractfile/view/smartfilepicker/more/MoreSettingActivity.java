/*
 * Shows an editable, reorderable list of menu entries. setupViews loads the entries, marks each
 * one enabled and hands the same list to an SFPMoreAdapter in edit mode. An ItemTouchHelper built
 * on SFPMoreItemTouchCallback is attached to the list. The activity registers itself as the
 * adapter's drag listener, so a drag request from a row reaches touchHelper.startDrag. Because the
 * adapter stores the list reference, its switch toggles and drag swaps change this activity's
 * items field directly.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler;
import unnamed.ItemClickListeners;
import unnamed.MoreMenuProvider;
import unnamed.MoreSettingBinding;
import unnamed.ViewFinder;
import unnamed.ViewProvider;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public class MoreSettingActivity extends BaseActivity<MoreSettingBinding> implements SFPMoreAdapter.OnStartDragListener {

  public SFPMoreAdapter adapter;
  public List<SFPMoreObject> items;
  public ItemTouchHelper touchHelper;

  @Override
  public final ViewProvider inflateBinding() {
    View view = getLayoutInflater().inflate(R.layout.actitivy_more_setting, null, false);
    // Each lookup sets id before its null check, so when a view is absent id names the first
    // missing one and the exception below reports it. rl_toolbar, tv_title and view_space are
    // required but are not kept in the binding.
    int id = R.id.iv_back;
    AppCompatImageView ivBack = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.iv_back);
    if (ivBack != null) {
      id = R.id.rl_toolbar;
      if ((RelativeLayout) ViewFinder.findChildViewById(view, R.id.rl_toolbar) != null) {
        id = R.id.rv_more_action;
        RecyclerView rvMoreAction = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_more_action);
        if (rvMoreAction != null) {
          id = R.id.tv_save;
          TextView tvSave = (TextView) ViewFinder.findChildViewById(view, R.id.tv_save);
          if (tvSave != null) {
            id = R.id.tv_title;
            if ((AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
              id = R.id.view_space;
              if (ViewFinder.findChildViewById(view, R.id.view_space) != null) {
                return new MoreSettingBinding((ConstraintLayout) view, ivBack, rvMoreAction, tvSave);
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void setupViews() {
    adapter = new SFPMoreAdapter(this);
    adapter.dragListener = this;
    // Edit mode shows the switch and drag handle on every row and blocks item clicks. At this
    // point setEditMode's refreshShortcuts finds items still null and returns early, so setItems
    // below runs it again.
    adapter.setEditMode(true);
    adapter.itemClickListener = ItemClickListeners.DEFAULT;
    ItemTouchHelper.Callback callback = new SFPMoreItemTouchCallback(adapter);
    touchHelper = new ItemTouchHelper(callback);
    touchHelper.attachToRecyclerView(binding.rvMoreAction);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    binding.rvMoreAction.setLayoutManager(linearLayoutManager);
    binding.rvMoreAction.setAdapter(adapter);
    // Every entry is enabled, so no row is dimmed to 0.3 alpha and each row's selector stays
    // visible.
    items = MoreMenuProvider.loadMoreObjects();
    for (SFPMoreObject item : items) {
      item.setEnable(true);
    }
    adapter.setItems(items);
    // setItems only stores the list and recomputes spacers, so this notify is what draws the rows.
    adapter.notifyDataSetChanged();
    binding.ivBack.setOnClickListener(new ClickHandler(this, 17));
    binding.tvSave.setOnClickListener(new ClickDispatcher(this, 17));
  }

  @Override
  public final void onStartDrag(RecyclerView.ViewHolder viewHolder) {
    // Guards against a drag request arriving before setupViews has built the helper.
    if (touchHelper != null) {
      touchHelper.startDrag(viewHolder);
    }
  }
}
