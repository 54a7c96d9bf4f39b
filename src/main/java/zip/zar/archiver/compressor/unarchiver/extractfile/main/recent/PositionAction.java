/*
 * Debounced click listener that RecentAdapter attaches to each file row's root view; it keeps the
 * adapter so a click can consult the adapter's listener.
 */
package zip.zar.archiver.compressor.unarchiver.extractfile.main.recent;

import unnamed.DebouncedClickListener;

public final class PositionAction extends DebouncedClickListener {
    public final RecentAdapter owner;

    @Override
    public final void onDebouncedClick() {
        if (owner.listener != null) return;
    }

    public PositionAction(final RecentAdapter owner, final int position) {
        super();
        this.owner = owner;
    }
}
