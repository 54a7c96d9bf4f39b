/*
 * Declares one operation: binding this object to another Bindable.
 */
package unnamed;

public interface Bindable {
    void bind(Bindable bindable);
}
