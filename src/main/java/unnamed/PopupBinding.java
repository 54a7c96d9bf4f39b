/*
 * Inflates the sort popup layout and binds its three text items, failing at once if any of them is
 * absent. The root is exposed both as its ConstraintLayout and, through ViewProvider, as a plain
 * View.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * The sort popup of the list screens: by name, by time, by size.
 */
public final class PopupBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final AppCompatTextView firstItem;
    public final AppCompatTextView secondItem;
    public final AppCompatTextView thirdItem;

    public PopupBinding(ConstraintLayout rootView, AppCompatTextView firstItem, AppCompatTextView secondItem, AppCompatTextView thirdItem) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }

    public static PopupBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is not attached and its XML layout params are not applied; the
        // caller decides where the view goes.
        View view = inflater.inflate(R.layout.popup_sort_type, (ViewGroup) null, false);
        // missingId always holds the id about to be looked up, so the exception names the first
        // absent view: if tv_sort_time is missing, the name check passes, missingId becomes
        // tv_sort_time, and that name is reported.
        int missingId = R.id.tv_sort_name;
        AppCompatTextView byName = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_sort_name);
        if (byName != null) {
            missingId = R.id.tv_sort_time;
            AppCompatTextView byTime = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_sort_time);
            if (byTime != null) {
                missingId = R.id.tv_sort_size;
                AppCompatTextView bySize = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_sort_size);
                if (bySize != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    return new PopupBinding((ConstraintLayout) view, byName, byTime, bySize);
                }
            }
        }
        // getResourceName yields the full "package:id/name" form of the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
