/*
 * Binds SettingItem lists to two row layouts in a RecyclerView: each item's type picks the layout,
 * with 115 producing a detail row and any other value an icon row. setItems replaces the whole
 * list the adapter reads. Binding copies the item's icon, texts, switch state and visibilities
 * into the row and attaches click listeners that carry the row's item and position. Row views are
 * recycled, so every bind sets each view's visibility in both branches; otherwise a row would keep
 * the state of the item it last showed.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.BindingViewHolder;
import unnamed.ClickDispatcher2;
import unnamed.ItemClickListener;
import unnamed.SettingCheckListener;
import unnamed.SettingItem;
import unnamed.SettingItemBinding;
import unnamed.SettingItemBinding2;
import unnamed.ViewFinder;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Adapter over one List<SettingItem> at a time; it keeps the caller's list, so items changed in
 * place show on their next bind.
 */
public final class SettingsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final Context context;
    /**
     * SettingsActivity sets itself here; SettingsListener declares no methods.
     */
    public SettingsListener listener;
    /**
     * Set only through setItems and null until then.
     */
    public List<SettingItem> items;

    public SettingsAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Needs items to be set; the RecyclerView only asks about positions below getItemCount,
        // which is 0 while items is null.
        return items.get(position).type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder matches at most one of the two instanceof checks, so each bind runs one block.
        if (holder instanceof IconViewHolder) {
            IconViewHolder iconHolder = (IconViewHolder) holder;
            SettingItem item = items.get(position);
            if (item != null) {
                int iconRes = item.resIcon;
                SettingItemBinding2 iconUi = ((SettingItemBinding2) iconHolder.binding);
                // A resIcon of 0 means no icon, and the image view is hidden.
                if (iconRes == 0) {
                    iconUi.icon.setVisibility(View.GONE);
                } else {
                    iconUi.icon.setImageResource(iconRes);
                    iconUi.icon.setVisibility(View.VISIBLE);
                }

                String title = item.titleRes;
                // titleRes holds a String: an empty one hides the title, and any other is shown as
                // it is.
                if (TextUtils.isEmpty(title)) {
                    ((SettingItemBinding2) iconHolder.binding).titleText.setVisibility(View.GONE);
                } else {
                    ((SettingItemBinding2) iconHolder.binding).titleText.setText(title);
                    ((SettingItemBinding2) iconHolder.binding).titleText.setVisibility(View.VISIBLE);
                }

                // headerRes is a string resource id, and 0 hides the description.
                int summaryRes = item.headerRes;
                if (summaryRes == 0) {
                    ((SettingItemBinding2) iconHolder.binding).descriptionText.setVisibility(View.GONE);
                } else {
                    ((SettingItemBinding2) iconHolder.binding).descriptionText.setText(summaryRes);
                    ((SettingItemBinding2) iconHolder.binding).descriptionText.setVisibility(View.VISIBLE);
                }

                boolean isSwitch = item.isSwitch;
                // Only switch rows show the toggle, set to item.checked; other rows hide it.
                if (isSwitch) {
                    ((SettingItemBinding2) iconHolder.binding).toggle.setVisibility(View.VISIBLE);
                    ((SettingItemBinding2) iconHolder.binding).toggle.setChecked(item.checked);
                } else {
                    ((SettingItemBinding2) iconHolder.binding).toggle.setVisibility(View.GONE);
                }

                ((SettingItemBinding2) iconHolder.binding).root.setOnClickListener(new ClickDispatcher2(iconHolder, item, position, 1));
            }
        }

        if (holder instanceof DetailViewHolder) {
            DetailViewHolder detailHolder = (DetailViewHolder) holder;
            SettingItem item = items.get(position);
            if (item != null) {
                boolean isSwitch = item.isSwitch;
                if (isSwitch) {
                    ((SettingItemBinding) detailHolder.binding).switchToggle.setVisibility(View.VISIBLE);
                    ((SettingItemBinding) detailHolder.binding).switchToggle.setChecked(item.checked);
                } else {
                    ((SettingItemBinding) detailHolder.binding).switchToggle.setVisibility(View.GONE);
                }

                // In detail rows the description comes from flags, a resource id for which 0 hides
                // the view.
                int descriptionRes = item.flags;
                if (descriptionRes == 0) {
                    ((SettingItemBinding) detailHolder.binding).settingDesText.setVisibility(View.GONE);
                } else {
                    ((SettingItemBinding) detailHolder.binding).settingDesText.setText(descriptionRes);
                    ((SettingItemBinding) detailHolder.binding).settingDesText.setVisibility(View.VISIBLE);
                }

                String titleRes = item.titleRes;
                if (TextUtils.isEmpty(titleRes)) {
                    int action = item.action;
                    // An empty titleRes hides the option text: for action 24, the startup-folder
                    // row, 4 (INVISIBLE) keeps its space, and for other rows 8 (GONE) collapses
                    // it.
                    int visibility = (action == 24) ? 4 : 8;
                    ((SettingItemBinding) detailHolder.binding).settingOptText.setVisibility(visibility);
                } else {
                    ((SettingItemBinding) detailHolder.binding).settingOptText.setText(titleRes);
                    ((SettingItemBinding) detailHolder.binding).settingOptText.setVisibility(View.VISIBLE);
                }

                // headerRes fills the header text, and 0 hides it.
                int summaryRes = item.headerRes;
                if (summaryRes == 0) {
                    ((SettingItemBinding) detailHolder.binding).settingHeaderText.setVisibility(View.GONE);
                } else {
                    ((SettingItemBinding) detailHolder.binding).settingHeaderText.setText(summaryRes);
                    ((SettingItemBinding) detailHolder.binding).settingHeaderText.setVisibility(View.VISIBLE);
                }

                ((SettingItemBinding) detailHolder.binding).switchToggle.setOnCheckedChangeListener(
                        new SettingCheckListener(detailHolder, isSwitch, item));
                ((SettingItemBinding) detailHolder.binding).rootView.setOnClickListener(
                        new ItemClickListener(detailHolder, position, item));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // missingId is updated before each lookup, so if a required view is absent the exception
        // names the first one missing; an icon layout without tv_setting_des throws with that
        // view's name.
        LayoutInflater inflater = LayoutInflater.from(context);
        View root;
        int missingId;

        // Only 115 gives a detail row; every other type, including 113 used for the main rows,
        // gives an icon row.
        if (viewType == 115)
        { // detail row
            root = inflater.inflate(R.layout.item_setting_detail, parent, false);
            missingId = R.id.ll_setting_content;
            // ll_setting_content is only checked for presence and is not passed to the binding.
            if (((LinearLayout) ViewFinder.findChildViewById(root, missingId)) != null)
            {
                missingId = R.id.sw_setting_opt;
                SwitchCompat switchOpt = (SwitchCompat) ViewFinder.findChildViewById(root, missingId);
                if (switchOpt != null)
                {
                    missingId = R.id.tv_setting_des;
                    AppCompatTextView tvDes = (AppCompatTextView) ViewFinder.findChildViewById(root, missingId);
                    if (tvDes != null)
                    {
                        missingId = R.id.tv_setting_header;
                        AppCompatTextView tvHeader = (AppCompatTextView) ViewFinder.findChildViewById(root, missingId);
                        if (tvHeader != null)
                        {
                            missingId = R.id.tv_setting_title;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(root, missingId);
                            if (tvTitle != null)
                            {
                                // The layout's root must be a FrameLayout for this cast to
                                // succeed.
                                FrameLayout rootLayout = (FrameLayout) root;
                                SettingItemBinding settingBinding = new SettingItemBinding(rootLayout, switchOpt, tvDes, tvHeader, tvTitle);
                                return new DetailViewHolder(settingBinding);
                            }
                        }
                    }
                }
            }
        }
        else
        { // icon row
            root = inflater.inflate(R.layout.item_setting_icon, parent, false);
            missingId = R.id.iv_setting_icon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findChildViewById(root, missingId);
            if (ivIcon != null)
            {
                missingId = R.id.ll_setting_content;
                if (((LinearLayout) ViewFinder.findChildViewById(root, missingId)) != null)
                {
                    missingId = R.id.sw_setting_opt;
                    SwitchCompat switchOpt = (SwitchCompat) ViewFinder.findChildViewById(root, missingId);
                    if (switchOpt != null)
                    {
                        missingId = R.id.tv_setting_des;
                        AppCompatTextView tvDes = (AppCompatTextView) ViewFinder.findChildViewById(root, missingId);
                        if (tvDes != null)
                        {
                            missingId = R.id.tv_setting_title;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.findChildViewById(root, missingId);
                            if (tvTitle != null)
                            {
                                FrameLayout rootLayout = (FrameLayout) root;
                                SettingItemBinding2 iconBinding = new SettingItemBinding2(rootLayout, ivIcon, switchOpt, tvDes, tvTitle);
                                return new IconViewHolder(iconBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null, with missingId still on that view's id.
        String missingViewName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }

    /**
     * Keeps the given list itself and redraws all rows; SettingsActivity switches between its main
     * list and sub-lists this way.
     */
    public final void setItems(List<SettingItem> listItem)
    {
        items = listItem;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        List<SettingItem> list = items;
        int size;
        // Before the first setItems the list is null and the adapter reports no rows.
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        return size;
    }

    /**
     * Declares no methods; SettingsActivity implements it and is assigned as listener.
     */
    public interface SettingsListener
    {

    }

    /**
     * Holder for icon rows inflated from item_setting_icon; outer is the adapter that created it.
     */
    public final class IconViewHolder
            extends BindingViewHolder<SettingItemBinding2>
    {
        public static final int UNSET = 0;
        public final SettingsAdapter outer = SettingsAdapter.this;

        public IconViewHolder(SettingItemBinding2 binding)
        {
            super(binding);
        }
    }

    /**
     * Holder for detail rows inflated from item_setting_detail; outer is the adapter that created
     * it.
     */
    public final class DetailViewHolder extends BindingViewHolder<SettingItemBinding>
    {
        public final SettingsAdapter outer = SettingsAdapter.this;

        public DetailViewHolder(SettingItemBinding binding)
        {
            super(binding);
        }
    }
}
