/*
 * Holds two insertion-ordered sets copied from the given ones; null or empty input yields an empty
 * set, so neither field is ever null.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FilterSets {
  public final LinkedHashSet firstSet;
  public final LinkedHashSet secondSet;
  public Togglable shareConfig;

  public FilterSets(Set first, Set second) {

    if (first != null && !first.isEmpty()) {
      firstSet = new LinkedHashSet(first);
    } else {
      firstSet = new LinkedHashSet();
    }

    if (second != null && !second.isEmpty()) {
      secondSet = new LinkedHashSet(second);
    } else {
      secondSet = new LinkedHashSet();
    }
  }
}
