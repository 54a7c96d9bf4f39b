/*
 * Holds a nested Marker interface; neither interface declares any members.
 */
package unnamed;

public interface MarkerHolder {
    public interface Marker {
    }
}
