/*
 * View binding for a transfer-list header from one of two layouts, told apart by layoutType.
 * inflate builds the item_transfer_header layout and looks up its four required children in order.
 * It stops at the first one missing and throws NullPointerException naming that view's resource.
 * The layout-1 constructor puts the root ConstraintLayout in headerContainer and the inner
 * RelativeLayout in rootView, so getRoot returns headerContainer for layout 1 and rootView for
 * layout 0.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class TransferHeaderBinding implements ViewBinding {
    // Which of the two layouts this binding holds; each constructor sets its own value.
    public final int layoutType;
    public final RelativeLayout rootView;
    public final AppCompatTextView infoText;
    public final 
    AppCompatImageView moreIcon;
    public final ViewGroup headerContainer;
    /**
     * Declared as View because layout 0 passes a RecyclerView and inflate passes whatever view the
     * lookup found.
     */
    public final View listLabel;

    public TransferHeaderBinding(RelativeLayout rootView,
      AppCompatImageView moreIcon, RelativeLayout headerContainer,
      RecyclerView listLabel, AppCompatTextView infoText) {
        this.layoutType = 0;
        this.rootView = rootView;
        this.moreIcon = moreIcon;
        this.headerContainer = headerContainer;
        this.listLabel = listLabel;
        this.infoText = infoText;
    }
    
    @Override
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return rootView;
            default:
                // Holds only for layout 1, whose constructor takes headerContainer as a
                // ConstraintLayout.
                return (ConstraintLayout) headerContainer;
        }
    }

    public static TransferHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_transfer_header, parent, false);
        // id always names the view being looked up, so the message at the throw names the first
        // missing view. Example: if iv_more is absent, id is R.id.iv_more at that point.
        int id = R.id.bottom_indicator;
        View listLabel = ViewFinder.findChildViewById(root, R.id.bottom_indicator);
        if (listLabel != null) {
            id = R.id.iv_more;
            AppCompatImageView moreIcon = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.iv_more);
            if (moreIcon != null) {
                id = R.id.ll_header;
                RelativeLayout headerContainer = (RelativeLayout) ViewFinder.findChildViewById(root, R.id.ll_header);
                if (headerContainer != null) {
                    id = R.id.tv_transfer_info;
                    AppCompatTextView infoText = (AppCompatTextView) ViewFinder.findChildViewById(root, R.id.tv_transfer_info);
                    if (infoText != null) {
                        // The inflated root must be a ConstraintLayout; these argument types
                        // select the layout-1 constructor.
                        return new TransferHeaderBinding((ConstraintLayout) root, listLabel, moreIcon, headerContainer, infoText);
                    }
                }
            }
        }
        // Reached only when a required child is missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public TransferHeaderBinding(ConstraintLayout headerContainer,
      View listLabel, AppCompatImageView moreIcon,
      RelativeLayout rootView, AppCompatTextView infoText) {
        this.layoutType = 1;
        this.headerContainer = headerContainer;
        this.listLabel = listLabel;
        this.moreIcon = moreIcon;
        this.rootView = rootView;
        this.infoText = infoText;
    }
}
