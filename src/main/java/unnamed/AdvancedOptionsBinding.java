/*
 * Holds the views of the advanced archive-options form: the volume size, unit and pause settings,
 * the recovery-volume count and recovery size, and the compression and dictionary pickers. The
 * fields have their own names. The constructor parameters keep the layout names, and each
 * parameter goes to the field in the same position.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_getarcname_advanced (AdvancedArcOptionsFragment).
 */
public final class AdvancedOptionsBinding implements ViewProvider {
    public final ScrollView root;
    public final CheckBox volPauseBox;
    public final AppCompatEditText recVolNumEdit;
    public final AppCompatEditText volSizeEdit;
    public final AppCompatEditText recoverySizeEdit;
    public final ConstraintLayout compAnchor;
    public final ConstraintLayout dictAnchor;
    public final ConstraintLayout recoveryPercentLabel;
    public final LinearLayout recoveryCountItem;
    public final LinearLayout volSizeItem;
    public final ConstraintLayout volUnitAnchor;
    public final LinearLayout volTypeItem;
    public final TextView compressionValueView;
    public final TextView dictValueView;
    public final TextView volUnitView;

    /**
     * Parameter order is the order of the layout names. For example, itemVoltype is stored as
     * volUnitAnchor and llVolumeSizeGroup as volTypeItem, so callers must pass views by position,
     * not by field name.
     */
    public AdvancedOptionsBinding(ScrollView root, CheckBox cbVolpause, AppCompatEditText editRecvolnum, AppCompatEditText editVolsize,
                                  AppCompatEditText edtNameRecrecpercent, ConstraintLayout itemCompressionspinner, ConstraintLayout itemDictsizespinner,
                                  ConstraintLayout itemRecrecpercent, LinearLayout itemRecvolnum, LinearLayout itemVolsize, ConstraintLayout itemVoltype,
                                  LinearLayout llVolumeSizeGroup, TextView tvNameCompressionspinner, TextView tvNameDictsizespinner, TextView tvNameVoltype) {
        this.root = root;
        this.volPauseBox = cbVolpause;
        this.recVolNumEdit = editRecvolnum;
        this.volSizeEdit = editVolsize;
        this.recoverySizeEdit = edtNameRecrecpercent;
        // The compression and dictionary rows are kept as anchors; their chosen values show in
        // compressionValueView and dictValueView.
        this.compAnchor = itemCompressionspinner;
        this.dictAnchor = itemDictsizespinner;
        this.recoveryPercentLabel = itemRecrecpercent;
        this.recoveryCountItem = itemRecvolnum;
        this.volSizeItem = itemVolsize;
        this.volUnitAnchor = itemVoltype;
        this.volTypeItem = llVolumeSizeGroup;
        this.compressionValueView = tvNameCompressionspinner;
        this.dictValueView = tvNameDictsizespinner;
        this.volUnitView = tvNameVoltype;
    }

    /**
     * BaseActivity shows this ScrollView as the screen's content.
     */
    @Override
    public View getView() {
        return root;
    }
}
