/*
 * On a debounced click, joins the owner's path segments up to the clicked position and passes that
 * path and the position to the owner's listener, if one is set.
 */
package unnamed;

public final class PathDispatchTask extends DebouncedClickListener {
    public final PathAdapter owner;
    public final int position;

    public PathDispatchTask(final PathAdapter owner, final int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDebouncedClick() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.owner.segments.size(); i++) {
            // Segment 0 is skipped, so segments [x, a, b, c] at position 2 give /a/b.
            if (i != 0) {
                if (i > this.position) {
                    break;
                }
                sb.append("/");
                sb.append(this.owner.segments.get(i));
            }
        }
        PathAdapter.PathClickListener listener = this.owner.listener;
        if (listener != null) {
            listener.onPathClicked(sb.toString(), this.position);
        }
    }
}
