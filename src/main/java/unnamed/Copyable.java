/*
 * Declares one operation that produces another Copyable from this one.
 */
package unnamed;

public interface Copyable {

  Copyable copy();
}
