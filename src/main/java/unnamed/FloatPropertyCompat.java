/*
 * Reads and writes a named float attribute on objects of type T. The factory wraps a platform
 * FloatProperty, reusing its name and sending getValue and setValue straight to the property's get
 * and setValue.
 */
package unnamed;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat<T> {
    public final String mPropertyName;

    public FloatPropertyCompat(String name) {
        mPropertyName = name;
    }

    public static <T> FloatPropertyCompat<T> createFloatPropertyCompat(
        final FloatProperty<T> property) {
        return new FloatPropertyCompat<T>(property.getName()) {
            @Override
            public float getValue(T object) {
                return property.get(object);
            }

            @Override
            public void setValue(T object, float value) {
                property.setValue(object, value);
            }};
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);
}
