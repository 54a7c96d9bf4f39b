/*
 * Holds the five option check boxes of the archive-name options page, together with its ScrollView
 * root and an inner scrollView. getView returns the root. FormatCheckListener reaches cbBlake2
 * through this binding to enable it only for RAR without rar4, and it first checks that the
 * binding is not null.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

/**
 * Views of fragment_getarcname_option (GetArcNameOptionsFragment).
 */
public final class GetArcNameOptionsBinding implements ViewProvider {
    public final ScrollView root;
    public final CheckBox cbBlake2;
    public final CheckBox cbCreateSeparate;
    public final CheckBox cbNameMask;
    public final CheckBox cbShowTime;
    public final CheckBox cbTestArchived;
    public final ScrollView scrollView;

    public GetArcNameOptionsBinding(ScrollView root, CheckBox cbBlake2, CheckBox cbCreateSeparate, CheckBox cbNameMask,
                                    CheckBox cbShowTime, CheckBox cbTestArchived, ScrollView scrollView) {
        this.root = root;
        this.cbBlake2 = cbBlake2;
        this.cbCreateSeparate = cbCreateSeparate;
        this.cbNameMask = cbNameMask;
        this.cbShowTime = cbShowTime;
        this.cbTestArchived = cbTestArchived;
        this.scrollView = scrollView;
    }

    @Override
    public View getView() {
        return root;
    }
}
