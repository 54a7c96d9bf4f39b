/*
 * Marks a LinkedNode as removed by wrapping it; toString renders the wrapped node between Removed[
 * and ].
 */
package unnamed;

public final class RemovedNotice {
    public final LinkedNode value;

    public RemovedNotice(LinkedNode node) {
        this.value = node;
    }

    @Override
    public final String toString() {
        StringBuilder builder = Logger2.newBuilder("Removed[");
        builder.append(this.value);
        builder.append(']');
        return builder.toString();
    }
}
