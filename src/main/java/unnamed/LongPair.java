/*
 * Holds two mutable longs; it is Serializable and compared by identity, since equals is not
 * overridden.
 */
package unnamed;

import java.io.Serializable;

public final class LongPair implements Serializable {
   public long first;
   public long second;

   public LongPair(long first, long second) {
      this.first = first;
      this.second = second;
   }
}
