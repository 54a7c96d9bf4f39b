/*
 * Contract for a named node that is wired to its lists of dependencies and dependents.
 */
package unnamed;

import java.util.List;

public interface DependencyNode {

  void link(List<DependencyNode> dependencies, List<DependencyNode> dependents);

  String getName();
}
