/*
 * Wraps one date header row. inflate builds the row from item_header_date without attaching it to
 * the parent, finds tv_date inside it and returns both in a new binding. getView hands the root
 * back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

/**
 * Date header of the media grids (item_header_date).
 */
public final class HeaderBinding implements ViewProvider {
    public final ConstraintLayout rootView;
    public final AppCompatTextView tvDate;

    public HeaderBinding(ConstraintLayout rootView, AppCompatTextView tvDate) {
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_header_date, parent, false);
        AppCompatTextView tvDate = (AppCompatTextView) ViewFinder.findChildViewById(view, R.id.tv_date);
        // A layout without tv_date fails at once with a NullPointerException that names the
        // missing id by resource name, instead of failing later when the date is set.
        if (tvDate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_date)));
        }
        // The cast assumes the root of item_header_date is a ConstraintLayout.
        return new HeaderBinding((ConstraintLayout) view, tvDate);
    }

    @Override
    public final View getView() {
        return rootView;
    }
}
