/*
 * Callback that receives a ListIterator over DependencyNode items to process.
 */
package unnamed;

import java.util.ListIterator;

public interface ListItemProcessor {

    void processItems(ListIterator<DependencyNode> list);

}
