/*
 * Wraps one public, raw-typed, mutable ArrayList field as a TimedBase.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder implements TimedBase {
    public ArrayList items;
}
