package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {

    /**
     * Finds the view with this id among the descendants of root, not root itself; null when
     * root has no children or none has the id.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
