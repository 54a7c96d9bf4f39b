/*
 * Supplies a list-walking delegate over the list held by BaseListSource and chooses its direction
 * by type.
 */
package unnamed;

import java.util.List;

public final class ListSourceFactory extends BaseListSource {
    public final int type;
    
    public ListSourceFactory(final List list, final int type) {
        super(list);
        this.type = type;
    }
    
    @Override
    public final KeyframeAnimation2 createDelegate() {
        // Type 0 gives a forward walker; any other value, not just 1, gives a reverse one.
        switch (this.type) {
            default: {
                return new ReverseListIterator((List)super.list);
            }
            case 0: {
                return new ForwardListIterator((List)super.list);
            }
        }
    }
}
