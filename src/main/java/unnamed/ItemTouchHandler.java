package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touching a list closes the soft keyboard of the search field; the touch itself goes on to the
 * rows.
 */
public final class ItemTouchHandler extends RecyclerView.SimpleOnItemTouchListener {
    public final Context context;

    public ItemTouchHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(context);
        }
        return false;
    }
}
