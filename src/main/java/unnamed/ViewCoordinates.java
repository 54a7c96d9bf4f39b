package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

/**
 * Helper class to compute the {@link Matrix} from a view to one of its ancestors in a view tree.
 */
public final class ViewCoordinates {
    public static final ThreadLocal<Matrix> matrixPool = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFPool = new ThreadLocal<>();

    public static void computeMatrixToAncestor(ViewParent ancestor, View view, Matrix result) {
        // The method recurses up to the ancestor, or to the root when the ancestor is not in the
        // chain. Each level then pre-applies its own transform, so the result maps view
        // coordinates to ancestor coordinates.
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != ancestor) {
            View parentView = (View) parent;
            computeMatrixToAncestor(ancestor, (View) parent, result);
            // The parent's scroll is subtracted. For example, left 10 and a parent scrollY of 5
            // map the point (0,0) to (10,-5) in the parent.
            result.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }

        result.preTranslate(view.getLeft(), view.getTop());
        // The view's own transform is applied first to local points, and an identity matrix is
        // skipped.
        if (!view.getMatrix().isIdentity()) {
            result.preConcat(view.getMatrix());
        }
    }
}
