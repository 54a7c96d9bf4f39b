package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a list: spanCount columns (0 for a plain list) with spacing around grid cells, and
 * bottomSpace under the last row so the cart does not cover it.
 */
public final class ItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final int bottomSpace;

    public ItemDecoration(int spanCount, int spacing, int bottomSpace) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (spanCount > 0) {
            outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
        }
        // The last row is found through the grid's span lookup, where a header takes a whole row.
        boolean lastRow = position == count - 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            lastRow = lookup.getSpanGroupIndex(position, grid.getSpanCount()) == lookup.getSpanGroupIndex(count - 1, grid.getSpanCount());
        }
        if (position >= 0 && lastRow) {
            outRect.bottom += bottomSpace;
        }
    }
}
