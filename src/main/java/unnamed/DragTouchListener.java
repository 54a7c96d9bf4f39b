/*
 * Attached to a row's drag handle, it tells the adapter's drag listener to start dragging that
 * row's holder as soon as a finger goes down on the handle.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zip.zar.archiver.compressor.unarchiver.extractfile.view.smartfilepicker.more.SFPMoreAdapter;

/**
 * A touch on a row's drag handle starts dragging that row.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final SFPMoreAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public DragTouchListener(SFPMoreAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.dragListener != null) {
            adapter.dragListener.onStartDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the handle's other touch handling still
        // runs.
        return false;
    }
}
