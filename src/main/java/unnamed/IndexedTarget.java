/*
 * Pairs a mutable position with an ImageSize listener; each instance gets its own new
 * DefaultValueStore as its FocusStrategy.
 */
package unnamed;

public final class IndexedTarget {

   public ImageSize listener;

   public int position;

   public FocusStrategy stateStore = new DefaultValueStore();

   public IndexedTarget(int position, ImageSize listener) {
      this.position = position;
      this.listener = listener;
   }
}
