/*
 * Boolean view property that reads and writes its value through the ViewPropertyCompat.Api28Calls
 * helpers.
 */
package unnamed;

import android.view.View;

public final class BooleanViewProperty extends ViewPropertyCompat.TagViewProperty {
    @Override
    public final boolean isValueChanged(Object obj, Object obj2) {
        // A change is reported whenever areEqual says the two boxed values differ.
        return !areEqual((Boolean) obj, (Boolean) obj2);
    }

    @Override
    public final void setValue(View view, Object obj) {
        ViewPropertyCompat.Api28Calls.setBoolean(view, (Boolean) obj);
    }

    public BooleanViewProperty(int i) {
        // Registers the given id with Boolean as the value type, alongside fixed arguments 0 and
        // 28.
        super(i, Boolean.class, 0, 28);
    }

    @Override
    public final Object getValue(View view) {
        return ViewPropertyCompat.Api28Calls.getBoolean(view);
    }
}
